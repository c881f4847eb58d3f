/*
 * Opens MessageSources with a JSON array of two sources as its route argument. It checks that each
 * parsed entry gets one tagged row showing its title and link, and that the back button pops the
 * route to Profile. The test uses a fixed settle after each step instead of polling for a
 * condition.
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
import co.landero.luzia.core.navigation.usersession.MessageSources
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

/** The MessageSources route: the answer's sources parsed from the payload, one row each; back closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class MessageSourcesRouteTest {
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    private fun all(n: SemanticsNode, tag: String): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) listOf(n) else emptyList()) + n.children.flatMap { all(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun sourcesOfThePayloadAreListedAndBackCloses() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Five rounds of a 50 ms sleep, each followed by running every queued main-looper task.
        fun settle() = repeat(5) { Thread.sleep(50); looper.idle() }
        settle()
        // Two entries mean two rows are expected; the text check takes a title from the first
        // entry and a link from the second.
        val payload = """[{"title":"Moon facts","thumbnail":"","link":"https://example.com/moon"},""" +
            """{"title":"Tides","thumbnail":"","link":"https://example.com/tides"}]"""
        activity.navController.navigate(MessageSources(payload))
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // Exactly 2 nodes tagged messageSource, one for each array element.
        assertEquals(2, all(tree(), "messageSource").size)
        assertTrue(texts(tree()).containsAll(listOf("Moon facts", "https://example.com/tides")))
        all(tree(), "messageSourcesBack").single().config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // Back pops MessageSources and leaves Profile on top.
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
