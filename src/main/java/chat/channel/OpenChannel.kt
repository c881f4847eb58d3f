/*
 * Decision result that carries the id of an existing channel to open.
 */
package chat.channel

data class OpenChannel(val cid: String) : ChannelResult()
