/*
 * Binds a preview, a capture use case and, when a feature flag is on, an analysis use case to a
 * lifecycle through CameraX's camera provider. startCamera suspends until it is cancelled, so
 * callers run it in a coroutine and cancel that coroutine to release the camera.
 */
package app.camera2

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import app.blur.BlurPipeline
import app.featureflags.FeatureFlag2
import image.save.ImageSaverConfig
import kotlinx.coroutines.awaitCancellation

class CameraBinder(
    val context: Context,
    val captureImageHandler: ImageSaverConfig,
    val cameraAnalysisHandler: BlurPipeline
) {
    var boundCamera: Camera? = null

    suspend fun startCamera(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        onSurfaceRequest: (SurfaceRequest, CameraSelector) -> Unit
    ) {
        val provider = ProcessCameraProvider.getInstance(context).await()
        if (provider.availableCameraInfos.isNotEmpty()) {
            // Removes earlier bindings so that this call replaces them rather than adding to them.
            provider.unbindAll()
        }
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider { request -> onSurfaceRequest(request, cameraSelector) }

        val captureUseCase = captureImageHandler.imageLoader
        val analysisUseCase: ImageAnalysis?
        val handler = cameraAnalysisHandler
        // Analysis is attached only when the feature flag is on; otherwise only the preview and
        // the capture are bound.
        if (handler.featureFlagManager.resolveBoolean(FeatureFlag2.CameraMlKitEnabled) != true) {
            // The check is != true, so a null flag result also leaves analysis off.
            analysisUseCase = null
        } else {
            // Clearing first drops any analyzer left on the reused analysis use case by an earlier
            // start.
            handler.imageAnalysis.clearAnalyzer()
            handler.imageAnalysis.setAnalyzer(handler.executor, handler.analyzerDelegate.value)
            analysisUseCase = handler.imageAnalysis
        }

        // listOfNotNull drops the null analysis slot, so only two use cases are bound when the
        // flag is off.
        val useCases = listOfNotNull<UseCase>(preview, captureUseCase, analysisUseCase)
        boundCamera = provider.bindToLifecycle(lifecycleOwner, cameraSelector, *useCases.toTypedArray())

        // Keep the camera bound until cancelled, then release it
        try {
            awaitCancellation()
        } finally {
            provider.unbindAll()
        }
    }
}
