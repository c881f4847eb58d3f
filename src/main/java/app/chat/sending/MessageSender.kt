/*
 * Resends an existing MessageEntity against the selected attachment, tracking it under the
 * message's own type and keeping uploadEnabled true until the repository call returns.
 */
package app.chat.sending

import kotlinx.coroutines.flow.update
import app.message.MessageEntity
import app.referral.ui.ReferralUiHelpers

internal class MessageSender(
    private val viewModel: DocumentToolViewModel,
    private val message: MessageEntity
) {
    suspend fun run() {
        viewModel.uploadEnabled.update { true }
        // The properties are copied into a LinkedHashMap before they reach trackMessageSent.
        viewModel.trackMessageSent(LinkedHashMap(viewModel.messageProperties(message.messageType)))
        val result = viewModel.documentToolRepository.resend(
            attachmentId = viewModel.selectedFileName.orEmpty(),
            message = message
        )
        ReferralUiHelpers.toUcError(result)?.let { viewModel.appEventContainer.post(it) }
        viewModel.uploadEnabled.update { false }
    }
}
