/*
 * Drives a camera screen: actions come in through dispatch, which records analytics, updates the
 * CameraMode held in uiState, and emits one-off navigation events through the separate holder that
 * handleEvent and observeState expose. Camera binding goes through CameraBinder on viewModelScope,
 * and each new bind waits for the previous bind job to finish cancelling. Capture, blur-status and
 * save work run as coroutines in viewModelScope and report back either as uiState copies or as
 * ImageSaved events. onCleared tears down the blur pipeline's analyzer and executor.
 */
package app.camera

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import analytics.PopupNotifyEvent
import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.core.net.toFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.blur.BlurPipeline
import app.blur.BlurStatus
import app.camera2.CameraBinder
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.format.ImageSaver
import image.save.ImageSaverConfig
import image.save.captureImage
import java.io.File
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.trackAnalyticsEvent

internal class CameraViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsRouter,
    private val captureHandler: ImageSaverConfig,
    private val imageSaver: ImageSaver,
    private val cameraBinder: CameraBinder,
    private val analysisHandler: BlurPipeline,
) : ViewModel(), ScreenStateHost<NavigationEvent> {

    /**
     * Holds navigation events apart from uiState; sendEvent, handleEvent and observeState all go
     * through this holder.
     */
    private val state = DataStoreStateHolder<NavigationEvent>(0)
    /**
     * Read once from saved state; when it is absent, the screen-view analytics calls send an empty
     * parameter map.
     */
    private val toolId: String? = savedStateHandle["toolId"]
    /**
     * Starts on the back camera with no capture in progress, no captured Uri and the blur
     * pipeline's initial status; later changes go through updateState as copies.
     */
    val uiState =
        DataStoreStateHolder(
        CameraMode(
            isCapturing = null,
            lastUri = null,
            facing = CameraSelector.DEFAULT_BACK_CAMERA,
            blurState = BlurStatus.Initial,
        )
    )

    override suspend fun handleEvent(event: NavigationEvent, function: suspend (NavigationEvent) -> Unit) =
        state.handleEvent(event, function)

    override fun observeState() = state.observeState()

    fun dispatch(action: BlurError) {
        when (action) {
            // Mirrors each status the blur pipeline emits into uiState.blurState, collecting until
            // viewModelScope is cancelled.
            RequestGalleryUpload -> {
                val params = toolId?.let { mapOf(AnalyticsParam.Tool to it) } ?: emptyMap()
                analytics.trackScreenView(PopupNotifyEvent.Camera, params)
                analysisHandler.stateFlow
                    .onEach { blurState -> updateState { it.copy(blurState = blurState) } }
                    .launchIn(viewModelScope)
            }

            is ToggleCameraFacing -> {
                val activity = action.owner
                trackAnalyticsEvent(analytics, ChatActionType.CameraSelfie)
                // Flips relative to the facing last recorded by the bind callback: back becomes
                // front, and any other selector, front included, becomes back.
                val newFacing = if (uiState.stateFlow.value.facing == CameraSelector.DEFAULT_BACK_CAMERA) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                bindCamera(activity, newFacing)
            }

            is StartCamera -> {
                viewModelScope.launch {
                    // Always binds the back camera, whatever facing uiState currently holds.
                    bindCamera(action.owner, CameraSelector.DEFAULT_BACK_CAMERA)
                }
            }

            is CaptureImage -> {
                trackAnalyticsEvent(analytics, ChatActionType.CameraTap)
                updateState { it.copy(isCapturing = true) }
                // Read after isCapturing is set, so the capture uses whichever camera uiState
                // records at this moment.
                val facing = uiState.stateFlow.value.facing
                // Every capture emission writes its uri into lastUri, even a null one, but only
                // non-null uris clear isCapturing; for example, an emission with a null uri
                // followed by one with a uri leaves isCapturing true after the first and false
                // after the second.
                captureHandler.captureImage(action.orientation, facing)
                    .onEach { captureState -> updateState { it.copy(lastUri = captureState.uri) } }
                    .map { it.uri }
                    .filterNotNull()
                    .onEach { updateState { state -> state.copy(isCapturing = false) } }
                    .launchIn(viewModelScope)
            }

            is OpenGallery -> {
                trackAnalyticsEvent(analytics, ChatActionType.UploadGallery)
                sendEvent(NavigateToGallery(action.request))
            }

            Dismiss -> {
                sendEvent(NavigateBack.INSTANCE)
            }

            is UseDefault -> {
                val params = toolId?.let { mapOf(AnalyticsParam.Tool to it) } ?: emptyMap()
                analytics.trackScreenView(PopupNotifyEvent.CameraPreview, params)
                sendEvent(NavigateToCrop(action.uri))
            }

            is SaveResult -> {
                val uri = action.uri
                val context = imageSaver.context
                viewModelScope.launch {
                    // Decoding and writing run on the IO dispatcher, and only the saved Uri comes
                    // back to be posted as ImageSaved.
                    val savedUri = withContext(Dispatchers.IO) {
                        // ImageDecoder needs API 28 (P); older devices fall back to MediaStore's
                        // getBitmap.
                        val rawBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val src = ImageDecoder.createSource(context.getContentResolver(), uri)
                            ImageDecoder.decodeBitmap(src)
                        } else {
                            MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri)
                        }

                        val outputFile =
                            try {
                                // toFile accepts only file-scheme Uris, so a content Uri throws
                                // IllegalArgumentException and the bitmap is written to a new
                                // IMG_*.jpg temp file in the cache directory instead.
                                uri.toFile()
                            } catch (e: IllegalArgumentException) {
                                Log.e("SaveImageHandler", "Error converting Uri to File: ${e.message}")
                                File.createTempFile("IMG_", ".jpg", context.getCacheDir())  // create new if fail
                            }
                        ImageSaver.saveBitmap(rawBitmap, outputFile)
                    }
                    sendEvent(ImageSaved(savedUri))
                }
            }

            is CameraControlAction -> {
                // Forwards the action to the bound camera's control, if a camera is bound
                cameraBinder.boundCamera?.let { camera -> camera.cameraControl.startFocusAndMetering(action.card) }
            }
        }
    }

    fun sendEvent(event: NavigationEvent) {
        state.sendEvent(event)
    }

    private fun updateState(function: (CameraMode) -> CameraMode) {
        uiState.updateStateWith(function)
    }

    /**
     * Latest bind coroutine; bindCamera reads it before replacing it so the next bind can wait on
     * it.
     */
    private var bindJob: Job? = null

    /**
     * Each call replaces bindJob, so rapid calls chain up: the newest bind waits for the one
     * started just before it.
     */
    private fun bindCamera(owner: LifecycleOwner, selector: CameraSelector) {
        val previous = bindJob
        bindJob = viewModelScope.launch {
            // The previous bind is cancelled, and its unbind finished, before this one binds.
            previous?.cancelAndJoin()
            // Records the preview's surface request and the selector the camera ended up bound with
            cameraBinder.startCamera(owner, selector) { request, bound ->
                updateState { it.copy(surfaceRequest = request, facing = bound) }
            }
        }
    }

    /**
     * Releases the blur pipeline's analyzer and shuts down its executor when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        analysisHandler.imageAnalysis.clearAnalyzer()
        analysisHandler.executor.shutdown()
    }
}
