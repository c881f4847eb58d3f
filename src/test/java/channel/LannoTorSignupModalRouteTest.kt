/*
 * Checks that the bestie signup prompt hands over to the Signup route in its own place. The prompt
 * is opened by direct navigation and its tagged action is invoked. The looper is then stepped one
 * task at a time until Signup is current. The back stack is reduced to bare route names and
 * filtered to three names of interest, so the assertion shows that the prompt was removed and
 * Signup sits directly above Profile.
 */
package channel

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import co.landero.luzia.core.navigation.usersession.LannoTorSignupModal
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.Signup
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

/** The LannoTorSignupModal route (custom besties are for full users): Sign up replaces the prompt with the Signup route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class LannoTorSignupModalRouteTest {
    /**
     * Depth-first search that returns the first node with the tag, or null when none has it.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun signUpOpensSignupInPlaceOfThePrompt() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        activity.navController.navigate(LannoTorSignupModal)
        await { find(tree(), "lannoTorModalAction") != null }
        find(tree(), "lannoTorModalAction")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // One task at a time: once Signup is shown, its animation posts frames without end.
        for (i in 0 until 500) { if (activity.navController.currentDestination!!.hasRoute(Signup::class)) break; looper.runOneTask() }

        assertTrue(activity.navController.currentDestination!!.hasRoute(Signup::class))
        // Typed routes are qualified names that may carry argument templates. Keeping the part
        // after the last dot and before any '/' or '?' leaves the bare class name, so a route like
        // pkg.Signup?x={x} becomes Signup. Entries without a route are dropped.
        val stack = activity.navController.currentBackStack.value.mapNotNull { it.destination.route?.substringAfterLast('.')?.substringBefore('/')?.substringBefore('?') }
        // Among these three names only Profile and Signup may remain, in that order. A stack of
        // Profile, LannoTorSignupModal, Signup fails, which proves the prompt was replaced rather
        // than covered.
        assertEquals(listOf("Profile", "Signup"), stack.filter { it == "Profile" || it == "Signup" || it == "LannoTorSignupModal" })
    }
}
