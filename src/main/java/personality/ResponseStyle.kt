/*
 * Describes one response style, with a flag marking whether it is the default.
 */
package personality

data class ResponseStyle(
    val id: String,
    val title: String,
    val description: String,
    val default: Boolean
)
