/*
 * Captures a camera picture into memory and saves it as an upright JPEG. captureImage sets the
 * capture rotation and starts the capture inside a callbackFlow. CapturedImageCallback then
 * receives the frame, writes the file and finishes the flow by sending one CaptureResult and
 * closing its producer scope, on success and on failure alike.
 */
package image.save

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import app.chat.format.ImageSaver
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** What one capture of the camera screen gave: the saved picture, or null when it failed. */
data class CaptureResult(val uri: Uri?)

/**
 * Takes one picture with the capture use case of [this] configuration: [orientation] is the
 * display rotation (Surface.ROTATION_*) the picture is taken for, [facing] the camera that takes it.
 * The flow sends one [CaptureResult] and ends.
 */
fun ImageSaverConfig.captureImage(orientation: Int, facing: CameraSelector): Flow<CaptureResult> = callbackFlow {
    /**
     * This is set before the capture starts, so the frame's rotationDegrees matches the display
     * rotation passed in.
     */
    imageLoader.targetRotation = orientation
    saveImageCoroutine(this@captureImage, orientation, facing)
}

/**
 * Receives the captured frame in memory: turns it upright (and mirrors a front camera's picture as
 * the preview showed it), saves it as a JPEG in the cache through the configuration's save handler
 * and sends its Uri to [scope], then closes the scope. A failed capture sends a null Uri.
 */
class CapturedImageCallback(
    private val config: ImageSaverConfig,
    private val orientation: Int,
    private val facing: CameraSelector,
    private val scope: ProducerScope<CaptureResult>,
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        val uri = try {
            val rotation = image.imageInfo.rotationDegrees
            val frame = image.toBitmap()
            val matrix = Matrix().apply {
                // Rotating by rotationDegrees makes the picture upright, so a 4000x3000 frame at
                // 90 degrees becomes 3000x4000. The mirror is applied after the rotation, so it
                // flips the upright picture left to right.
                postRotate(rotation.toFloat())
                if (facing == CameraSelector.DEFAULT_FRONT_CAMERA) postScale(-1f, 1f)
            }
            val upright = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
            val file = File.createTempFile("IMG_", ".jpg", config.saveImageHandler.context.cacheDir)
            ImageSaver.saveBitmap(upright, file)
        } catch (e: Exception) {
            Log.e("SaveImageHandler", "Error saving the captured picture: ${e.message}")
            null
        } finally {
            // This runs on both paths, because the ImageProxy must be closed to free its buffer
            // whether saving worked or not.
            image.close()
        }
        // Any exception while converting or saving ends here as a null Uri, so the collector
        // receives one result, with null standing for failure.
        scope.trySend(CaptureResult(uri))
        scope.close()
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("SaveImageHandler", "Capture failed (rotation $orientation): ${exception.message}")
        scope.trySend(CaptureResult(null))
        scope.close()
    }
}
