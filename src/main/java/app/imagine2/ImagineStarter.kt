/*
 * Starts image regeneration only when the view model holds no image and no load is running. It
 * first stores imagineId in uiState, then launches regenerateImageCoroutine on the view model's
 * own scope.
 */
package app.imagine2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImagineStarter(
    private val viewModel: ImagineFeedbackViewModel,
    private val prompt: String,
    private val imagineId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val hasImage = state.value.uri != null
            val isLoading = state.value.isLoading

            if (!hasImage && !isLoading) {
                uiState.value = uiState.value.copy(imagineId = imagineId)
                viewModelScope.launch { regenerateImageCoroutine(viewModel, prompt, imagineId) }
            }
        }
    }
}
