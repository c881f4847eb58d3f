/*
 * Draws the camera screen: a permission gate picks between the live preview with a shutter and a
 * denied message, and a close button is always drawn on top. CameraScreen copies the system
 * permission status into the gate, dispatches a gallery-upload request once, and answers the first
 * pending event by leaving or by passing the saved image's uri on. CameraCapture starts the camera
 * for the current lifecycle owner and shows the preview surface the view model publishes. After a
 * shutter tap it waits until capturing ends with a uri, then asks for that uri to be saved.
 * handBackCameraResult pops this route and stores the result on the entry below it.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package screens

import android.Manifest
import android.view.Surface
import androidx.camera.viewfinder.compose.Viewfinder
import androidx.camera.viewfinder.core.ViewfinderSurfaceRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.camera.CameraViewModel
import app.camera.CaptureImage
import app.camera.Dismiss
import app.camera.ImageSaved
import app.camera.NavigateBack
import app.camera.RequestGalleryUpload
import app.camera.SaveResult
import app.camera.StartCamera
import app.ui.state.PermissionGate
import camera.CameraResult
import co.landero.luzia.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.awaitCancellation
import theme.AppTheme
import ui.button.Button

/**
 * The Camera route over [CameraViewModel]: the camera permission through [PermissionGate]
 * (granted: the bound camera's preview and the shutter; rationale: the denied message; else the
 * system asks). A taken picture is saved ([SaveResult]) and handed to [onResult] when the view
 * model reports it saved; its close leaves through [onBack].
 */
@Composable
internal fun CameraScreen(
    onResult: (CameraResult) -> Unit,
    onBack: () -> Unit,
    viewModel: CameraViewModel = hiltViewModel(),
) {
    val permission = rememberPermissionState(Manifest.permission.CAMERA)
    // These flags are written only by the callbacks given to the gate, and both start false, so
    // until one of them runs only the close button is drawn.
    var granted by remember { mutableStateOf(false) }
    var denied by remember { mutableStateOf(false) }
    // The gate is remembered so it and its callbacks survive recomposition; setting granted also
    // clears any earlier denial.
    val gate = remember {
        PermissionGate({ granted = true; denied = false }, { denied = true }, permission::launchPermissionRequest)
    }
    // Keyed on the status, so each change, such as the system dialog's answer, is stored into the
    // gate before checkAndRequest runs, and the check sees the current value.
    LaunchedEffect(permission.status) {
        gate.permissionState.value = permission.status
        gate.checkAndRequest()
    }
    // Keyed on Unit, so this dispatch runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.dispatch(RequestGalleryUpload) }
    val events by viewModel.observeState().collectAsState()
    // Re-runs whenever the event list changes; only the first event is passed to handleEvent per
    // run, together with the callback that maps it to navigation.
    LaunchedEffect(events) {
        events.firstOrNull()?.let { event ->
            viewModel.handleEvent(event) {
                when (it) {
                    // A value branch, so it matches by equality with the INSTANCE object; events
                    // other than NavigateBack and ImageSaved fall to else and do nothing.
                    NavigateBack.INSTANCE -> onBack()
                    is ImageSaved -> onResult(CameraResult(it.uri, null))
                    else -> Unit
                }
            }
        }
    }
    Box(Modifier.fillMaxSize().background(AppTheme.colors.background.screen).testTag("cameraScreen")) {
        // Two separate ifs rather than if/else: both flags can be false together, which leaves
        // only the close button.
        if (granted) CameraCapture(viewModel)
        if (denied) {
            Text(
                stringResource(R.string.mobile_camera_denied),
                Modifier.align(Alignment.Center).padding(24.dp).testTag("cameraDenied"),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body.regular.medium,
            )
        }
        // Close is dispatched as Dismiss; onBack runs only when the view model answers with a
        // NavigateBack event.
        IconButton(onClick = { viewModel.dispatch(Dismiss) }, modifier = Modifier.testTag("cameraClose")) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = AppTheme.colors.iconTint)
        }
    }
}

/** The camera bound to the screen's lifecycle: its preview in a viewfinder, the shutter under it. */
@Composable
private fun CameraCapture(viewModel: CameraViewModel) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // The display's rotation at composition time, or ROTATION_0 when the view has no display; it
    // travels with each capture request.
    val rotation = LocalView.current.display?.rotation ?: Surface.ROTATION_0
    val state by viewModel.uiState.stateFlow.collectAsState()
    // Marks that this screen's shutter started the current capture, so a lastUri already present
    // on entry is not saved.
    var shotTaken by remember { mutableStateOf(false) }
    // Keyed on the lifecycle owner, so the camera is started again only if the owner changes.
    LaunchedEffect(owner) { viewModel.dispatch(StartCamera(owner)) }
    // Re-checks whenever the flag, the capture state or the uri changes. Example: a tap sets
    // shotTaken while isCapturing turns true; once isCapturing is false and lastUri is set, the
    // flag is cleared before the dispatch, so that uri is saved once.
    LaunchedEffect(shotTaken, state.isCapturing, state.lastUri) {
        val uri = state.lastUri
        if (shotTaken && state.isCapturing == false && uri != null) {
            shotTaken = false
            viewModel.dispatch(SaveResult(uri))
        }
    }
    Box(Modifier.fillMaxSize()) {
        // Until the view model publishes a surface request no viewfinder is drawn, and only the
        // shutter shows.
        state.surfaceRequest?.let { surfaceRequest ->
            val size = surfaceRequest.resolution
            // The viewfinder is sized from the request's resolution, so the surface it creates
            // matches the camera's output size.
            Viewfinder(ViewfinderSurfaceRequest(size.width, size.height), Modifier.fillMaxSize()) {
                onSurfaceSession {
                    // The surface goes to the camera's request with the main thread's executor;
                    // the result callback ignores the outcome.
                    surfaceRequest.provideSurface(surface, ContextCompat.getMainExecutor(context)) {}
                    // Suspends until the session is cancelled, so the surface stays provided for
                    // as long as the viewfinder keeps it; returning early would end the session.
                    awaitCancellation()
                }
            }
        }
        // shotTaken is set before the capture is dispatched, so the effect above already sees it
        // when the capture state changes. The button shows loading while isCapturing is true.
        Button(
            onClick = {
                shotTaken = true
                viewModel.dispatch(CaptureImage(rotation))
            },
            buttonText = stringResource(R.string.vision_take_photo),
            modifier = Modifier.align(Alignment.BottomCenter).padding(32.dp).testTag("cameraCapture"),
            loading = state.isCapturing == true,
        )
    }
}

/**
 * Hands a taken picture back: the camera route leaves the back stack and the entry now on top gets
 * the result under "cameraResultKey", where app/camera3/ObserveCameraResult reads it.
 */
fun handBackCameraResult(navController: NavController, result: CameraResult) {
    // Popping first makes the opener's entry current, so the result lands there; in the other
    // order it would be stored on the camera's own entry, which is then removed. With an empty
    // back stack nothing is stored.
    navController.popBackStack()
    navController.currentBackStackEntry?.savedStateHandle?.set("cameraResultKey", result)
}
