package image.save

import android.os.Build
import android.os.Handler
import app.feature2.SharingRepository
import app.features.HandlerExecutor
import app.util4.CaptureOutput
import channels.ProducerHelpers
import compat.ExecutorCompat
import flow.CallbackScope
import memory.SwitchCallback
import requests.SaveRequest
import java.util.concurrent.Executor

suspend fun CallbackScope.saveImageCoroutine(
    config: ImageSaverConfig,
    data: SaveRequest,
    extension: CaptureOutput
) {
    val context = config.context
    // Context main executor needs API 28; older devices post to the main looper through a Handler.
    val executor: Executor = if (Build.VERSION.SDK_INT >= 28) {
        ExecutorCompat.mainExecutor(context)
    } else {
        HandlerExecutor(Handler(context.mainLooper))
    }
    config.imageLoader.takePicture(executor, SharingRepository(13, config, data, extension, this))
    // Suspends until the scope closes, keeping it open for the capture callback to send to.
    ProducerHelpers.awaitClose(this, SwitchCallback(26))
}
