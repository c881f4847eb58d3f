/*
 * Holds the gallery UI state in one flow; clearSelection swaps in a fresh state.
 */
package app.gallery

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GalleryViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(UiImagineGalleryState())
    /**
     * This is the same mutable flow as _uiState, so callers can also write to it.
     */
    val uiStateFlow: MutableStateFlow<UiImagineGalleryState> = _uiState

    /**
     * Every image's isChecked becomes null and the selected count is null, which brings back the
     * plain back bar.
     */
    fun clearSelection() {
        _uiState.value = UiImagineGalleryState(
            allImagesList = _uiState.value.allImagesList.map {
                it.copy(isChecked = null)
            },
            isViewStateImagineGalleryType = true,
            selectedItems = null
        )
    }

}
