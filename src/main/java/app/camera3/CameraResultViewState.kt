package app.camera3

import app.challenges.ViewState

/**
 * A null cameraResult means no result is held.
 */
data class CameraResultViewState(val cameraResult: CameraResult?): ViewState
