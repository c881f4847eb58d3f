/*
 * A DayKey whose handleActions does nothing. Its state never leaves the initial empty camera
 * result.
 */
package app.camera3

import kotlinx.coroutines.flow.MutableStateFlow

class CameraResultActions: DayKey {

    private val state = MutableStateFlow(CameraResultViewState(
        cameraResult = null,
    ))

    override fun handleActions() = Unit

    override fun getState(): MutableStateFlow<CameraResultViewState> = state

}
