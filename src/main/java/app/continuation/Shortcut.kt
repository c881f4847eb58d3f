/*
 * Holds a shortcut's id, display name and image source.
 */
package app.continuation

data class Shortcut(
    val id: String,
    val name: String,
    val image: String
)
