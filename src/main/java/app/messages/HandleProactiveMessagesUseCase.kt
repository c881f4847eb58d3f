/*
 * Syncs the waiting proactive messages and keeps only those meant for in-app display.
 */
package app.messages

import app.chat.attachment.SourceType
import app.proactive.ProactiveMessagesRepository
import inappmessages.InAppMessageItem

/** Fetches the waiting proactive messages and gives the in-app batches, in the server's order. */
class HandleProactiveMessagesUseCase(private val repository: ProactiveMessagesRepository) {
    /**
     * Messages of every other source type are dropped, and each in-app one is wrapped as an
     * InAppMessageItem in the order received.
     */
    suspend fun syncProactiveMessages(): List<InAppMessageItem> =
        repository.getProactiveMessages().filter { it.type == SourceType.IN_APP }.map { InAppMessageItem(it) }
}
