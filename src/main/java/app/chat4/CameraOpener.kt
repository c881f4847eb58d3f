/*
 * Watches a boolean "openCamera" value that the previous navigation destination keeps in its saved
 * state. Each value goes to an OpenCameraAction, which gets that entry's handle and the permission
 * gate.
 */
package app.chat4

import androidx.navigation.NavController
import app.ui.state.PermissionGate
import kotlinx.coroutines.flow.collectLatest

public class CameraOpener(
    private val launchCameraPermissionCheck: NavController,
    private val cameraSession: PermissionGate,
) {
    // Collects the "openCamera" state kept on the previous back stack entry.
    public suspend fun run() {
        val window = launchCameraPermissionCheck.previousBackStackEntry
        val backStackEntry = window?.savedStateHandle
        // With no previous entry, run returns at once without collecting anything.
        if (backStackEntry != null) {
            val result = backStackEntry.getStateFlow("openCamera", false)
            val cameras = Hs.g0_2(result, 0)
            // collectLatest cancels a still-running action when a newer value arrives.
            cameras.collectLatest(OpenCameraAction(backStackEntry, cameraSession))
        }
    }
}
