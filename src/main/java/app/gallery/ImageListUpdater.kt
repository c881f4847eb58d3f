/*
 * Copies the gallery state into the attachment mode and the image list. The gallery type selects
 * PlaybackMonitor; anything else selects AttachmentMediaUtils with the selected count, where null
 * counts as 0.
 */
package app.gallery

import androidx.compose.runtime.MutableState
import app.image2.ImagineImage

internal class ImageListUpdater(
    private val state: MutableState<ImagineGalleryState>,
    private val uiState: MutableState<AttachmentState>,
    private val imageList: MutableState<List<ImagineImage>>
) {

    fun update() {
        val currentState = state.value

        uiState.value = if (currentState.isImagineGalleryType) {
            PlaybackMonitor
        } else {
            AttachmentMediaUtils(currentState.selectedItems ?: 0)
        }
        // An empty list here leaves the earlier image list in place.
        if (currentState.allImagesList.isNotEmpty()) {
            imageList.value = currentState.allImagesList as MutableList<ImagineImage>
        }
    }
}
