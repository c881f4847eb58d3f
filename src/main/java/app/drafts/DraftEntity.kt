/*
 * Holds one draft as an id string paired with its text.
 */
package app.drafts

data class DraftEntity(
    val id: String,
    val text: String
)
