/*
 * Each state carries only the callbacks the UI may offer in it: an uploaded file can be cleared, a
 * failed one retried or cleared, and an uploading one neither.
 */
package app.attachments

/** The composer's attached file: none, uploading, uploaded (sendable) or failed (retry or clear). */
sealed class AttachmentState

data object NoAttachment : AttachmentState()

data class AttachmentUploading(val name: String, val type: String) : AttachmentState()

/**
 * The callbacks take part in equality, which compares lambdas by reference.
 */
data class AttachmentUploaded(val name: String, val type: String, val onClear: () -> Unit) : AttachmentState()

data class AttachmentFailed(
    val name: String,
    val type: String,
    val onRetry: () -> Unit,
    val onClear: () -> Unit
) : AttachmentState()
