/*
 * Forwards all four arguments unchanged to chatRepository.sendPrompt and returns its result, with
 * no checks or state changes.
 */
package app.chat2

import co.landero.luzia.foundation.messages.data.model.AdContentDto as AdContent

suspend fun ChatDocumentsManager.submitCredentials(
    type: String,
    message: String,
    attachments: AdContent,
    isAdditionalAttachments: Boolean,
): Any? {
    return chatRepository.sendPrompt(type, message, attachments, isAdditionalAttachments)
}
