// Stand-in for Stream Chat's Attachment model (not served by any registry): only the members this app uses.
package io.getstream.chat.android.models

import java.io.File

data class Attachment(
    val type: String? = null,
    val name: String? = null,
    val title: String? = null,
    val text: String? = null,
    val mimeType: String? = null,
    val fileSize: Int = 0,
    val assetUrl: String? = null,
    val imageUrl: String? = null,
    val thumbUrl: String? = null,
    val titleLink: String? = null,
    val ogUrl: String? = null,
    val authorName: String? = null,
    val authorLink: String? = null,
    val image: String? = null,
    val fallback: String? = null,
    val originalWidth: Int? = null,
    val originalHeight: Int? = null,
    val videoLength: Int? = null,
    val upload: File? = null,
    val uploadState: UploadState? = null,
    val extraData: Map<String, Any> = emptyMap(),
) {
    /** Smallest image that shows the attachment: the thumbnail, else the image itself. */
    val imagePreviewUrl: String? get() = thumbUrl ?: imageUrl

    /** Where the upload of a local file stands. */
    sealed class UploadState {
        object Idle : UploadState()
        data class InProgress(val bytesUploaded: Long, val totalBytes: Long) : UploadState()
        object Success : UploadState()
        data class Failed(val error: io.getstream.result.Error) : UploadState()
    }
}
