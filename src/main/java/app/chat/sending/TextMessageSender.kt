/*
 * Sends typed text to the repository under the selected attachment, keeps uploadEnabled true while
 * the request runs, and posts any error the result maps to.
 */
package app.chat.sending

import kotlinx.coroutines.flow.update
import app.chat4.SendTextMessage
import app.message.MessageType
import app.referral.ui.ReferralUiHelpers

internal class TextMessageSender(
    private val viewModel: DocumentToolViewModel,
    private val textInput: SendTextMessage
) {
    suspend fun run() {
        viewModel.uploadEnabled.update { true }
        viewModel.trackMessageSent(LinkedHashMap(viewModel.messageProperties(MessageType.Text)))
        val result = viewModel.documentToolRepository.sendMessage(
            personalityId = "Aidra",
            attachmentId = viewModel.selectedFileName.orEmpty(),
            text = textInput.text
        )
        ReferralUiHelpers.toUcError(result)?.let { viewModel.appEventContainer.post(it) }
        viewModel.uploadEnabled.update { false }
    }
}
