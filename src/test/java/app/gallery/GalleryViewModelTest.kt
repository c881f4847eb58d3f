/*
 * Checks that after clearSelection the view model's current state equals one built from an empty
 * list, true and null.
 */
package app.gallery

import org.junit.Assert.assertEquals
import org.junit.Test

class GalleryViewModelTest {

    @Test
    fun clearingTheSelectionLeavesGalleryModeWithNothingSelected() {
        val viewModel = GalleryViewModel()

        viewModel.clearSelection()

        assertEquals(UiImagineGalleryState(emptyList(), true, null), viewModel.uiStateFlow.value)
    }
}
