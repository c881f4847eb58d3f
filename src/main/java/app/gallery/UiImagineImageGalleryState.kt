/*
 * Immutable gallery snapshot: the image list and an integer selected item.
 */
package app.gallery

import app.image2.ImagineImage

data class UiImagineImageGalleryState(val allImagesList:List<ImagineImage>,val selectedItem : Int)
