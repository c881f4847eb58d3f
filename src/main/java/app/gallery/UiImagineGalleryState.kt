/*
 * Carries the image list, the view flag and the selected count.
 */
package app.gallery

import app.image2.ImagineImage

data class UiImagineGalleryState(
    val allImagesList: List<ImagineImage> = emptyList(),
    val isViewStateImagineGalleryType: Boolean = true,
    val selectedItems: Int? = null
)
