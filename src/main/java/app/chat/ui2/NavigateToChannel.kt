/*
 * A StateBase value carrying the id of the channel to open.
 */
package app.chat.ui2

data class NavigateToChannel(val channelId: String) : StateBase()
