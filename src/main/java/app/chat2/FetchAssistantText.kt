package app.chat2

import network.errors.AvatarResult

suspend fun ChatDocumentsManager.fetchAssistantText(
    documentId: String
): Any? = documentsRepository
    .resendText(
        requestId = "Nova",
        messageId = documentText,
        content = documentId
    ).also { result ->
        if (result is AvatarResult.Success) {
            // Keep the id of the text that came back
            pendingFiles.add(result.data.metadata.id)
        }
    }
