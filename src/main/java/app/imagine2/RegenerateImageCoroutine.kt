/*
 * Regenerates the image by resetting state to loading with the current imagineId, reporting the
 * in-progress popup, then merging each value emitted by generatePostcard into uiState until the
 * flow completes.
 */
package app.imagine2

import analytics.PopupNotifyEvent
import app.imagine.generatePostcard
import tracking.trackPopupNotify

suspend fun regenerateImageCoroutine(
    viewModel: ImagineFeedbackViewModel,
    prompt: String,
    previousPrompt: String
) {
    viewModel.uiState.value = UiImagineResultState(isLoading = true, imagineId = previousPrompt)

    viewModel.analytics.trackPopupNotify(PopupNotifyEvent.ImagineCreationInProgress)
    viewModel
        .imagineRepository
        .generatePostcard(previousPrompt, prompt)
        .collect {
            viewModel.uiState.value = viewModel.uiState.value.copy(it)
        }
}
