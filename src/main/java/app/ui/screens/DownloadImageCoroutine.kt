/*
 * Saves a base64 image to the gallery through the view model's file manager, then reports the
 * outcome as events on the view model's event holder. On Forbidden it stores the image in
 * permissionPendingBase64 and sends PlaybackMonitor, which SideEffectHandler turns into a
 * permission request. Every other outcome sends a ShowMessage toast.
 */
package app.ui.screens

import co.landero.luzia.R
import gallery.SaveResultCode
import network.errors.Failure
import network.errors.Success

class DownloadImageCoroutine(
    private val screenReducer: WebViewViewModel,
    private val base64Image: String
) {

    suspend fun execute() {

        // This suspends until the save finishes. onViewAction launches execute in viewModelScope,
        // so the caller never waits.
        val result = screenReducer.fileManager.saveImageToGallery(base64Image)
        when (result) {
            is Failure -> {
                when (result.error as SaveResultCode) {
                    SaveResultCode.Forbidden -> {
                        // Keep the image until the permission request is answered
                        screenReducer.viewState.updateStateWith { copy(permissionPendingBase64 = base64Image) }
                        screenReducer.events.sendEvent(PlaybackMonitor)
                    }

                    SaveResultCode.UnexpectedException -> {
                        screenReducer.events.sendEvent(ShowMessage(R.string.permission_permanently_denied))
                    }

                    SaveResultCode.FileOperationFailed -> {
                        screenReducer.events.sendEvent(ShowMessage(R.string.permission_failed_to_save))
                    }
                }
            }
            is Success -> {
                screenReducer.events.sendEvent(ShowMessage(R.string.image_saved_successfully))
            }
        }
    }
}
