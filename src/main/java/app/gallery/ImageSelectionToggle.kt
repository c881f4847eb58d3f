/*
 * Click handler that flips one image's checked flag, rebuilds the view model's list from copies
 * carrying that flag at the tapped index (or, in single selection, checking only that index), then
 * publishes it.
 */
package app.gallery

import app.image2.ImagineImage

class ImageSelectionToggle(val viewModel: GalleryViewModel, val image: ImagineImage, val index: Int) :
    Function0<Unit> {
    public override fun invoke() {
        image.isChecked = if (image.isChecked == true) false else true
        val uiState = viewModel.uiState
        val arrayList = uiState.value.allImagesList.mapIndexed { i, item ->
            // In single selection mode only the tapped image stays checked
            if (uiState.value.isSingleSelection) {
                item.copy(isChecked = i == index)
            } else if (i == index) {
                item.copy(isChecked = image.isChecked)
            } else {
                item.copy()
            }
        }
        // Only items whose flag is exactly true count; null counts as unchecked.
        val selectedCount = arrayList.count { it.isChecked == true }
        uiState.value = GallerySelectionState(arrayList, false, selectedCount)
    }
}
