/*
 * Opens the Web route with a title and a URL, checks that the web screen and that title appear in
 * the tree, then runs the close action and expects Profile as the current destination. settle
 * pumps the looper by task count rather than until idle. texts flattens every Text value in the
 * tree, so the title is found whichever node holds it.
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
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.Web
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Web route of ChannelConfig: the page's title in the web screen's bar; close goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class WebRouteTest {
    /**
     * Collects this node's Text values and then its children's, depth-first. A node without Text
     * contributes nothing, so the result can be empty.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun webRouteShowsThePageTitleAndCloseGoesBack() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // A bounded number of tasks: the page's loading indicator animates without end, so the
        // looper never becomes idle while the page loads.
        fun settle() = repeat(5) { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        // With five rounds of up to 300 tasks each, one settle runs at most 1500 tasks. Here it
        // lets the startup work run before navigating.
        settle()
        // Web takes the bar title first and the page URL second, and the assertion below looks for
        // that title.
        activity.navController.navigate(Web("Terms", "https://example.com/terms"))
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Re-reads the root node on every call, so each check sees the tree as it is after the
        // latest recomposition.
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(find(tree(), "webViewScreen") != null)
        assertTrue(texts(tree()).contains("Terms"))
        // Runs the close button's click lambda directly, as a tap would.
        find(tree(), "webViewClose")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
