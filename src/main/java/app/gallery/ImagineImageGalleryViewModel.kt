/*
 * Exposes gallery state as a flow, starting empty with item zero selected.
 */
package app.gallery

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ImagineImageGalleryViewModel : ViewModel() {
    val uiState = MutableStateFlow(UiImagineImageGalleryState(emptyList(), 0))
}
