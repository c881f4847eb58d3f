/*
 * GroupChatBase subtype holding a single channel identifier string.
 */
package app.ui6

data class OpenChannel(val channelId: String) : GroupChatBase()
