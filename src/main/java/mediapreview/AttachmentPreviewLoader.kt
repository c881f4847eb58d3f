/*
 * Prepares one attachment through AttachmentStore using the gallery activity's application
 * context; load suspends until that call finishes and returns its result.
 */
package mediapreview

import app.attachments.AttachmentStore
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment

internal class AttachmentPreviewLoader(
    private val activity: MediaGalleryPreviewActivity,
    private val attachment: Attachment,
) {

    suspend fun load() = activity.applicationContext.let { context ->
        AttachmentStore.prepareAttachment(context, attachment)
    }
}
