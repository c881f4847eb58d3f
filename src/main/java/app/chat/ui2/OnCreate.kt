/*
 * Auth event carrying a screen source string and messages to share.
 */
package app.chat.ui2

data class OnCreate(
    val source: String,
    val messagesToShare: List<Any>
) : AuthEvent()
