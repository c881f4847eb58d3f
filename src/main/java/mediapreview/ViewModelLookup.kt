/*
 * Returns the activity's viewModelStore when kind is 0 and its defaultViewModelCreationExtras for
 * any other kind, read at each call.
 */
package mediapreview

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity

internal class ViewModelLookup(
    private val activity: MediaGalleryPreviewActivity,
    private val kind: Int
) : (() -> Any) {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
