/*
 * Routes a message action to MessageViewActions by actionId and ignores the string argument. Id 0
 * copies, 1 shares, 2 reports, 3 favorites, and any other id runs text-to-speech.
 */
package ui.actions

import chat.message.MathMessage
import chat.message.MessageViewActions

internal class ActionCallback(
    val actions: MessageViewActions,
    val model: MathMessage,
    val actionId: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (actionId) {
            0 -> {
                actions.onTextCopied(model)
            }

            1 -> {
                actions.onTextShared(model)
            }

            2 -> {
                actions.onTextReported(model)
            }

            3 -> {
                actions.onTextFavorite(model)
            }

            else -> {
                actions.onTextToSpeech(model)
            }
        }
    }
}
