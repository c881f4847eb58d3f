/*
 * Immutable record of one personality's display and chat settings, where the four nullable fields
 * may be absent.
 */
package app.database.query

/**
 * Equality and copy cover all thirteen fields, with iceBreakers compared by list content.
 */
data class PersonalityEntity(
    val personalityId: String,
    val name: String,
    val description: String,
    val thumbnail: String,
    val tag: String,
    val tagDescription: String,
    val welcomeMessage: String?,
    val order: Int,
    val show: Boolean,
    val iceBreakers: List<String>,
    val pronouns: String?,
    val backgroundURL: String?,
    val responseStyles: String?
)
