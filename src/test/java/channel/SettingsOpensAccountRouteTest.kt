/*
 * Checks in a Robolectric host that tapping the Settings screen's account entry moves the
 * navigation controller to the Account route. It then checks that the entry is gone from the drawn
 * tree and that the username field is present. Nodes are found by test tag in the Compose root's
 * unmerged semantics tree. A polling helper runs pending main-looper tasks one at a time between
 * short sleeps.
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
import co.landero.luzia.core.navigation.usersession.Account
import co.landero.luzia.core.navigation.usersession.Settings
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' account entry opens the Account route; the Account route itself has no such entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class SettingsOpensAccountRouteTest {
    /**
     * Depth-first search that returns the first node whose TestTag equals tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theAccountEntryOpensAccount() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Each round sleeps 50 ms, then runs at most 300 ready tasks one at a time, so a round
        // ends even if tasks keep being posted. 200 rounds give about 10 s of sleeping, and a
        // condition that never holds returns without failing.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } } }
        // The first child of the content view is the ComposeView, and its first child is the
        // Compose root.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        // Settings() with no arguments opens the settings screen itself; the entry is then awaited
        // because the screen composes asynchronously.
        activity.navController.navigate(Settings())
        await { find(tree(), "settingsAccount") != null }
        find(tree(), "settingsAccount")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The Settings screen fades out: wait until only the Account screen is drawn.
        await { activity.navController.currentDestination!!.hasRoute(Account::class) && find(tree(), "settingsAccount") == null }
        // The destination alone could already be Account while the old screen is still drawn,
        // hence the node check that follows.
        assertTrue(activity.navController.currentDestination!!.hasRoute(Account::class))
        assertNull(find(tree(), "settingsAccount"))
        // A node only the Account screen is expected to draw, showing its content is composed.
        assertTrue(find(tree(), "settingsUsername") != null)
    }
}
