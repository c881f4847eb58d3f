/*
 * Takes one picture, handing this producer scope to CapturedImageCallback, then suspends in
 * awaitClose until the channel is closed.
 */
package image.save

import android.os.Build
import android.os.Handler
import androidx.camera.core.CameraSelector
import androidx.core.content.ContextCompat
import androidx.core.os.ExecutorCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.concurrent.Executor

suspend fun ProducerScope<CaptureResult>.saveImageCoroutine(
    config: ImageSaverConfig,
    data: Int,
    extension: CameraSelector
) {
    val context = config.context
    // Both paths run the callback on the main thread, through the main executor on API 28 and up
    // or a main-looper Handler below that.
    val executor: Executor = if (Build.VERSION.SDK_INT >= 28) {
        ContextCompat.getMainExecutor(context)
    } else {
        ExecutorCompat.create(Handler(context.mainLooper))
    }
    config.imageLoader.takePicture(executor, CapturedImageCallback(config, data, extension, this))
    awaitClose()
}
