/*
 * Name and description pair attached to a tool as its optional upcoming info.
 */
package app.personality

data class Upcoming(
    val name: String,
    val description: String
)
