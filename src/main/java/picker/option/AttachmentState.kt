/*
 * Groups a message, whether it is the user's own, and its long-click and gallery-preview
 * callbacks.
 */
package picker.option

import io.getstream.chat.android.models.Message

internal data class AttachmentState(
    val message: Message,
    val isMine: Boolean,
    val onLongItemClick: (Message) -> Unit,
    val onMediaGalleryPreviewResult: (MediaGalleryPreviewResult?) -> Unit,
)
