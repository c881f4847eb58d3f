/*
 * Event asking the UI to open the chat detail for a channel cid.
 */
package valbenex

data class NavigateToChannel(val channelId: String): AttachmentMediaUtils()
