/*
 * Watches the back stack entry's saved state under "cameraResultKey" for a camera result. Each
 * result that arrives goes to consumeCameraResult, which stores it in the view model and then
 * removes the key.
 */
package app.camera3

import camera.CameraResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

import androidx.navigation.NavBackStackEntry

class ObserveCameraResult(private val backStackEntry: NavBackStackEntry,
                          private val viewModel: CameraResultViewModel) {

    suspend operator fun invoke(observer: CoroutineScope) {
        val savedState = backStackEntry.savedStateHandle
        val saved = savedState.getStateFlow<CameraResult?>(
            key = "cameraResultKey",
            initialValue = null,
        )

        // filterNotNull skips the initial null and the null left after removal. A StateFlow never
        // completes, so this call suspends until its coroutine is cancelled.
        saved.filterNotNull().collectLatest { cameraResult ->
            consumeCameraResult(
                viewModel = viewModel,
                savedState = savedState,
                cameraResult = cameraResult
            )
        }
    }

}
