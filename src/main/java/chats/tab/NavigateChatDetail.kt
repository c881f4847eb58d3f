/*
 * Event asking for the chat detail screen of the channel cid.
 */
package chats.tab

public data class NavigateChatDetail(public val cid: String) : ChatsTabEvent()
