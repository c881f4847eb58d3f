/*
 * A ViewEvent wrapping a ChatListOptions value; its equality uses that value's equals.
 */
package app.chat7

import chat.ChatListOptions

data class OnOptionsChange(val options: ChatListOptions) : ViewEvent()
