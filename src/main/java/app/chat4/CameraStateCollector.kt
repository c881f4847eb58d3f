package app.chat4

import androidx.lifecycle.a0_2
import camera.CameraLauncher
import ui.compose.ComposeUtils

class CameraStateCollector(
    private val savedStateHandle: a0_2,
    private val callback: CameraLauncher
) : suspend (Boolean) -> Unit {
    /**
     * When the flag is true, drops the pending "openCamera" entry and runs the callback.
     */
    override suspend fun invoke(shouldOpen: Boolean) {
        // False is ignored, so the saved entry stays until a true value arrives.
        if (shouldOpen) {
            savedStateHandle.b.O("openCamera")
            // The removed value is checked to be null.
            ComposeUtils.checkIsNull(savedStateHandle.a.remove("openCamera"))
            callback.checkAndRequest()
        }
    }
}
