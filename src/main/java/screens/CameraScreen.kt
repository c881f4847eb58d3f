@file:OptIn(ExperimentalPermissionsApi::class)

package screens

import analytics.ChatActionType
import android.Manifest
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.viewfinder.compose.Viewfinder
import androidx.camera.viewfinder.core.ViewfinderSurfaceRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.chat.format.ImageSaver
import app.ui.state.PermissionGate
import camera.CameraResult
import co.landero.luzia.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import image.save.ImageSaverConfig
import image.save.captureImage
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tracking.trackAnalyticsEvent

/**
 * The Camera route. The tree's camera view model (app/camera/CameraViewModel) is left out, so this
 * plain screen does its capture path: the camera permission through the tree's [PermissionGate]
 * (granted: the preview; rationale: the denied message; else the system asks), a CameraX preview
 * with the capture use case of [ImageSaverConfig], and the picture saved by [captureImage] handed
 * to [onResult] as a [CameraResult].
 */
@Composable
fun CameraScreen(onResult: (CameraResult) -> Unit, onBack: () -> Unit) {
    val permission = rememberPermissionState(Manifest.permission.CAMERA)
    var granted by remember { mutableStateOf(false) }
    var denied by remember { mutableStateOf(false) }
    val gate = remember { PermissionGate({ granted = true }, { denied = true }, permission::launchPermissionRequest) }
    LaunchedEffect(permission.status) {
        gate.permissionState.value = permission.status
        gate.checkAndRequest()
    }
    Box(Modifier.fillMaxSize().testTag("cameraScreen")) {
        if (granted) CameraCapture(onResult)
        if (denied) Text(stringResource(R.string.mobile_camera_denied), Modifier.align(Alignment.Center).padding(24.dp).testTag("cameraDenied"))
        IconButton(onClick = onBack, modifier = Modifier.testTag("cameraClose")) { Icon(Icons.Filled.Close, contentDescription = null) }
    }
}

/** The back camera bound to the screen's lifecycle: its preview in a viewfinder, a shutter button under it. */
@Composable
private fun CameraCapture(onResult: (CameraResult) -> Unit) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val rotation = LocalView.current.display?.rotation ?: Surface.ROTATION_0
    val capture = remember { ImageSaverConfig(context, ImageSaver(context)) }
    var request by remember { mutableStateOf<SurfaceRequest?>(null) }
    var capturing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val analytics = ((context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent).analyticsRouterProvider.get() as analytics.AnalyticsRouter
    LaunchedEffect(owner) {
        val provider = ProcessCameraProvider.getInstance(context).await()
        val preview = Preview.Builder().build().apply { setSurfaceProvider { request = it } }
        provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture.imageLoader)
        try { awaitCancellation() } finally { provider.unbindAll() }
    }
    Box(Modifier.fillMaxSize()) {
        request?.let { surfaceRequest ->
            Viewfinder(ViewfinderSurfaceRequest(surfaceRequest.resolution.width, surfaceRequest.resolution.height), Modifier.fillMaxSize()) {
                onSurfaceSession {
                    surfaceRequest.provideSurface(surface, ContextCompat.getMainExecutor(context)) {}
                    awaitCancellation()
                }
            }
        }
        Button(
            onClick = {
                trackAnalyticsEvent(analytics, ChatActionType.CameraTap) // the tree's CameraViewModel CaptureImage
                capturing = true
                scope.launch {
                    capture.captureImage(rotation, CameraSelector.DEFAULT_BACK_CAMERA).first().uri?.let { onResult(CameraResult(it, null)) }
                    capturing = false
                }
            },
            enabled = !capturing,
            modifier = Modifier.align(Alignment.BottomCenter).padding(32.dp).testTag("cameraCapture"),
        ) { Text(stringResource(R.string.vision_take_photo)) }
    }
}

/**
 * Hands a taken picture back as the tree does (app/chat/ui/CaptureLambda case 8, app/ui4/DispatchLambda
 * case 9): the camera route leaves the back stack and the entry now on top gets the result under
 * "cameraResultKey", where app/camera3/ObserveCameraResult reads it.
 */
fun handBackCameraResult(navController: NavController, result: CameraResult) {
    navController.popBackStack()
    navController.currentBackStackEntry?.savedStateHandle?.set("cameraResultKey", result)
}
