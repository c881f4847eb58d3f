/*
 * A ViewEvent that holds one text string and compares instances by value.
 */
package app.chat7

data class SendTextMessage(val text: String) : ViewEvent()
