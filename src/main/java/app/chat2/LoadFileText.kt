package app.chat2

import java.io.File
import network.errors.AvatarResult

suspend fun ChatDocumentsManager.loadFileText(
    parent: String,
    content: File,
): Any? = documentsRepository
    .resendAudio(
        content = content,
        requestId = parent,
        messageId = documentText
    )
    .also { result ->
        if (result is AvatarResult.Success) {
            // Keep the id of the text that came back
            pendingFiles.add(result.data.metadata.id)
        }
    }
