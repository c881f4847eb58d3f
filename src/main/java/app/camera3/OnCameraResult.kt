/*
 * Action carrying a newly captured camera result, which CameraResultViewModel.dispatch copies into
 * its state.
 */
package app.camera3

import camera.CameraResult
import app.analytics4.TreeScreenHost

data class OnCameraResult(val result: CameraResult): TreeScreenHost()
