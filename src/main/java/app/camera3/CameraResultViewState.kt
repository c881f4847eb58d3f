/*
 * Screen state for the camera result. A null cameraResult means no result is held.
 */
package app.camera3

import camera.CameraResult
import app.challenges.ScreenMarker

data class CameraResultViewState(val cameraResult: CameraResult?): ScreenMarker
