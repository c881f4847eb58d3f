/*
 * Pairs the messages in one pass over the list as given, so the list must be in chronological
 * order. Results are appended to result, which is not cleared first.
 */
package mapping

import app.message.MessageEntity
import co.landero.luzia.foundation.messages.data.model.CompletionContextMessage
import storage.AppSettingsHolder

/**
 * The chat history a completion request carries: each answer of the assistant with the user's
 * message just before it as its prompt (an answer no message came before, e.g. a proactive one, has
 * no prompt; a user message left without answer is not sent).
 */
object ContextMessageMapper {
    @JvmStatic
    fun map(result: MutableList<in CompletionContextMessage>, messages: List<MessageEntity>,
        settings: AppSettingsHolder?) {
        // Holds the latest unanswered user message, and a second user message replaces it. For
        // example, user a, user b, ai c yields (b, c).
        var prompt: String? = null
        for (message in messages) {
            if (message.isAi) {
                result.add(CompletionContextMessage(prompt, message.text))
                prompt = null
            } else {
                prompt = message.text
            }
        }
    }
}
