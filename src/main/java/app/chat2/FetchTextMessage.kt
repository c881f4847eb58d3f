/*
 * Resends the given items as text through the documents repository, using parentId as request id
 * and the shared documentText as message id. It wraps the result with
 * TextMessageResultWrapper.from and, on success, adds the returned metadata id to pendingFiles.
 */
package app.chat2

import app.analytics4.map
import app.chat.messages.TextMessageResultWrapper
import network.errors.AvatarResult

suspend fun ChatDocumentsManager.fetchTextMessage(
    parentId: String,
    items: String
): Any? {
    return documentsRepository
        .resendText(
            content = items,
            requestId = parentId,
            messageId = documentText
        )
        .map(TextMessageResultWrapper.Companion::from)
        .also { result ->
            if (result is AvatarResult.Success) {
                // Keep the id of the text that came back
                pendingFiles.add(result.data.baseResult.metadata.id)
            }
        }
}
