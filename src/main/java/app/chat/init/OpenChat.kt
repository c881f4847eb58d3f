/*
 * Navigation event carrying the id of the channel to open.
 */
package app.chat.init

data class OpenChat(
    val channelId: String,
) : StateListener()
