/*
 * Checks the notification-permission route against Robolectric's permission shadows. The first
 * test opens the route and taps Allow. It checks that POST_NOTIFICATIONS alone was requested,
 * grants it, delivers the result and waits for Profile. The second test grants the permission up
 * front and expects Profile with no request at all. The third test calls the status check twice
 * and expects the second call to still report Denied(false).
 */
package channel

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.notifications.NotificationPermissions
import app.permission.PermissionStatus
import co.landero.luzia.core.navigation.usersession.NotificationPermission
import co.landero.luzia.core.navigation.usersession.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The NotificationPermission route asks the system for POST_NOTIFICATIONS and, once granted (or when it already was), goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class NotificationPermissionRouteTest {
    /**
     * Depth-first search for the first node whose test tag matches, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun asksForThePermissionAndLeavesWhenGranted() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Sleeps 20 ms, then makes 300 passes that each run one pending main-looper task while any
        // remain.
        fun settle() { Thread.sleep(20); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        // Checks done before each settle, up to 200 times, and returns as soon as done holds. It
        // never fails on its own, so the assertions that follow do the failing.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
        activity.navController.navigate(NotificationPermission(false))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun allow() = find(root.semanticsOwner.unmergedRootSemanticsNode, "notificationPermissionAllow")
        await { allow() != null }

        // Tapping Allow must trigger a runtime permission request on the activity.
        allow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission!!
        // Exactly one permission is requested.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // The shadow application is granted the permission first, so any status check made while
        // handling the result sees it as granted.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Delivers the answer as the system would, reusing the request's own code and permission
        // array.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The test expects the graph to show Profile once the route is left.
        await { activity.navController.currentDestination?.hasRoute(Profile::class) == true }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }

    @Test
    fun leavesWithoutAskingWhenAlreadyGranted() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        // Granted before the route opens, so Allow has nothing to ask.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(20); repeat(300) { if (!looper.isIdle) looper.runOneTask() } } }
        activity.navController.navigate(NotificationPermission(false))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        await { find(root.semanticsOwner.unmergedRootSemanticsNode, "notificationPermissionAllow") != null }
        find(root.semanticsOwner.unmergedRootSemanticsNode, "notificationPermissionAllow")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination?.hasRoute(Profile::class) == true }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
        // No permission request was made at any point.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun checkingTwiceBeforeAnyRequestStillAsksInsteadOfOpeningSettings() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        // The first result is discarded. This call only has to happen before the second one.
        NotificationPermissions.status(activity)
        // Denied(false) is the value that the test name ties to asking again rather than opening
        // settings.
        assertEquals(PermissionStatus.Denied(false), NotificationPermissions.status(activity))
    }
}
