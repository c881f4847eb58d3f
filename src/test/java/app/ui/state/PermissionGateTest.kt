/*
 * Checks which of PermissionGate's three callbacks checkAndRequest calls for a given
 * permissionState, recording each call by name so that exactly one call is expected.
 */
package app.ui.state

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalPermissionsApi::class)
class PermissionGateTest {
    private val calls = mutableListOf<String>()
    private val gate = PermissionGate(
        onGranted = { calls += "granted" },
        onShowRationale = { calls += "rationale" },
        onRequestPermission = { calls += "request" },
    )

    @Test
    fun requestsPermissionWhileNothingIsKnown() {
        // With no status set, the gate asks for the permission rather than granting or explaining.
        gate.checkAndRequest()
        assertEquals(listOf("request"), calls)
    }

    @Test
    fun grantedWinsOverEverythingElse() {
        // A Granted status calls only onGranted and never prompts.
        gate.permissionState.value = PermissionStatus.Granted
        gate.checkAndRequest()
        assertEquals(listOf("granted"), calls)
    }

    @Test
    fun deniedWithRationaleShowsTheRationale() {
        // Denied with shouldShowRationale = true runs only the rationale callback, with no
        // request.
        gate.permissionState.value = PermissionStatus.Denied(shouldShowRationale = true)
        gate.checkAndRequest()
        assertEquals(listOf("rationale"), calls)
    }
}
