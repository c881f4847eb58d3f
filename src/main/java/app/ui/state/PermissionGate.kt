/*
 * Chooses one of three callbacks from the current permission status. The status is kept in Compose
 * state that callers update, and checkAndRequest reads it on each call.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.ui.state

import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

class PermissionGate(
    val onGranted: () -> Unit,
    val onShowRationale: () -> Unit,
    val onRequestPermission: () -> Unit,
) {

    /**
     * Starts as denied without rationale, so a check before any update asks for the permission.
     */
    val permissionState = mutableStateOf<PermissionStatus>(PermissionStatus.Denied(false))

    fun checkAndRequest() {
        when {
            permissionState.value.isGranted -> onGranted()
            permissionState.value.shouldShowRationale -> onShowRationale()
            else -> onRequestPermission()
        }
    }
}
