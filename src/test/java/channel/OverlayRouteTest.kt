/*
 * Taps Enable on the overlay offer and checks two results. The activity must have started the
 * system's overlay-permission settings screen for this package, and the navigation must have left
 * the offer for Profile. A poll waits for both of these before the started intent is read.
 */
package channel

import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import co.landero.luzia.core.navigation.usersession.OverlayLuziaInfo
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
import java.time.Duration

/** The OverlayLuziaInfo route: enabling the overlay opens the system's overlay permission screen and closes the offer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class OverlayRouteTest {
    /**
     * Depth-first search for the first node carrying the tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun enableOpensTheOverlayPermissionScreenAndCloses() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The looper is drained before and after navigating, so the overlay screen is composed
        // before its node is looked up.
        looper.idle()
        activity.navController.navigate(OverlayLuziaInfo)
        looper.idle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Looked up once with no polling, so the Enable node must already exist after the single
        // idle.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "overlayEnable")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits while either condition is unmet: the destination is not yet Profile, or no
        // activity has been started for a result. peek leaves the started intent queued for the
        // next line.
        repeat(200) { if (!activity.navController.currentDestination!!.hasRoute(Profile::class) || shadowOf(activity).peekNextStartedActivityForResult() == null) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(200)) } }
        // Takes the started intent off the shadow's queue.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.intent.action)
        // The data URI names this app's own package.
        assertEquals("package:${activity.packageName}", started.intent.dataString)
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
