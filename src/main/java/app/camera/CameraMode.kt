package app.camera

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.SurfaceRequest
import app.blur.BlurStatus

/**
 * The camera screen's state: [isCapturing] while a picture is being taken, [lastUri] the last
 * picture, [facing] the bound camera, [blurState] the frame analysis' verdict and
 * [surfaceRequest] the bound preview's request for a surface to draw on.
 */
data class CameraMode(
    val isCapturing: Boolean?,
    val lastUri: Uri?,
    val facing: CameraSelector,
    val blurState: BlurStatus,
    val surfaceRequest: SurfaceRequest? = null,
)
