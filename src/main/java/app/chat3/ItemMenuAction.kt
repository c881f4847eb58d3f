/*
 * Routes a menu choice on one text message to a callback picked by the actionType fixed at
 * construction.
 */
package app.chat3

import chat.message.MessageViewActions
import chat.message.TextMessage

class ItemMenuAction(
    private val callbacks: MessageViewActions,
    private val item: TextMessage,
    private val actionType: Int
): (String) -> Unit {
    /**
     * The String argument is ignored; only actionType decides the call.
     */
    override fun invoke(it: String) {
        // Values 0 to 5 each map to their own handler; any other value, negatives included,
        // deletes the message.
        when(actionType) {
            0 -> callbacks.onTextFavorite(item)
            1 -> callbacks.onTextToSpeech(item, "longpressmenu")
            2 -> callbacks.onTextCopied(item)
            3 -> callbacks.onTextShared(item)
            4 -> callbacks.onTextReported(item)
            5 -> callbacks.onTextEdited(item)
            else -> callbacks.onTextDeleted(item)
        }
    }
}
