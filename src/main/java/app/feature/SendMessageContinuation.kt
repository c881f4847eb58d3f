/*
 * Uploads one message through the chat documents manager, choosing the documents repository or the
 * chat repository by the message's type.
 */
package app.feature

import app.chat2.ChatDocumentsManager
import app.message.MessageEntity
import kotlinx.coroutines.CoroutineScope

class SendMessageContinuation(
    private val viewModel: OverlayViewModel,
    private val message: MessageEntity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val chatDocumentsManager: ChatDocumentsManager = viewModel.messagesHandler
        // Types listed in pendingFiles go out with the manager's current document text; every
        // other type is sent as a non-automatic audio upload.
        if (chatDocumentsManager.pendingFiles.contains(message.messageType)) {
            val documentText: String = chatDocumentsManager.documentText
            chatDocumentsManager.documentsRepository.uploadImage(
                documentText,
                message
            )
        } else {
            chatDocumentsManager.chatRepository.uploadAudio(
                message,
                isAutomatic = false
            )
        }
    }
}
