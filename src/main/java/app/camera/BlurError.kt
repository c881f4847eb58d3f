package app.camera

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.camera.core.FocusMeteringAction
import androidx.lifecycle.LifecycleOwner

/** What the camera screen asks of [CameraViewModel]. */
sealed class BlurError

/** The screen is shown: it is reported, and the frame analysis' verdicts reach the state. */
data object RequestGalleryUpload : BlurError()

/** Binds the other camera (front or back) to [owner]. */
class ToggleCameraFacing(val owner: LifecycleOwner) : BlurError()

/** Binds the back camera to [owner]. */
class StartCamera(val owner: LifecycleOwner) : BlurError()

/** Takes a picture for the display rotation [orientation] (Surface.ROTATION_*). */
data class CaptureImage(val orientation: Int) : BlurError()

/** Opens the system's photo picker with [request]. */
class OpenGallery(val request: PickVisualMediaRequest) : BlurError()

/** Leaves the camera. */
data object Dismiss : BlurError()

/** Goes on with the picture at [uri] as it is, to the crop screen. */
data class UseDefault(val uri: Uri) : BlurError()

/** Saves the picture at [uri] as a JPEG file and hands it on. */
data class SaveResult(val uri: Uri) : BlurError()

/** Runs [card] (focus and metering) on the bound camera. */
class CameraControlAction(val card: FocusMeteringAction) : BlurError()
