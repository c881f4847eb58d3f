/*
 * Stores a camera result in the view model first, then deletes it from saved state under
 * "cameraResultKey", so it is not delivered again.
 */
package app.camera3

import camera.CameraResult
import androidx.lifecycle.SavedStateHandle

suspend fun consumeCameraResult(viewModel: CameraResultViewModel,
                                savedState: SavedStateHandle,
                                cameraResult: CameraResult) {

    // Dispatch action
    viewModel.dispatch(action = OnCameraResult(
        result = cameraResult
    ))

    // Clean up saved state after processing
    savedState.remove<CameraResult>("cameraResultKey")
}
