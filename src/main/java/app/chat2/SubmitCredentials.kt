package app.chat2

import sa.AdContent

suspend fun ChatDocumentsManager.submitCredentials(
    type: String,
    message: String,
    attachments: AdContent,
    isAdditionalAttachments: Boolean,
): Any? {
    // Passes every argument through unchanged; this extension adds no checks or bookkeeping.
    return chatRepository.sendPrompt(type, message, attachments, isAdditionalAttachments)
}
