/*
 * Wraps the audio file in an AudioRecord message with referralId as source and an empty request
 * id, then sends message and file through chatRepository.sendVoiceMessage.
 */
package app.chat2

import app.message.MessageType
import app.referral.ui.ReferralUiHelpers
import java.io.File

suspend fun ChatDocumentsManager.uploadFile(
    referralId: String,
    audio: File
): Any? {
    val chatMessageDto = ReferralUiHelpers.createFileMessage(
        requestId = "",
        source = referralId,
        type = MessageType.AudioRecord,
        item = audio
    )
    return chatRepository.sendVoiceMessage(chatMessageDto, audio)
}
