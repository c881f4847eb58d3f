package app.ui.state

import androidx.compose.runtime.mutableStateOf
import permissions.PermissionStatus
import permissions.PermissionStatusDefaults
import permissionutils.isGranted
import permissionutils.shouldShowRationale

class PermissionGate(
    val onGranted: () -> Unit,
    val onShowRationale: () -> Unit,
    val onRequestPermission: () -> Unit,
) {

    val permissionState = mutableStateOf<PermissionStatus>(PermissionStatusDefaults.DEFAULT)

    /**
     * Order matters here: a granted state wins over rationale, and a permission request is the
     * fallback.
     */
    fun checkAndRequest() {
        when {
            permissionState.value.isGranted() -> onGranted()
            permissionState.value.shouldShowRationale() -> onShowRationale()
            else -> onRequestPermission()
        }
    }
}
