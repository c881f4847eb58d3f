/*
 * Checks that the landing's Tools tab, opened with no tools stored, shows a row for every tool the
 * rule's server lists, and that tapping one opens DynamicTool. The test takes the AppComponent
 * from RouteTestApp, records filtered events, creates a guest session and waits for it before
 * navigating. Rows are looked up only inside the containerTools node, so a matching tag elsewhere
 * on screen does not count.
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
import app.di.AppComponent
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.DynamicTool
import co.landero.luzia.core.navigation.usersession.Landing
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** On a fresh install (empty tools table) the Tools tab fetches GET tools and lists the server's tools; a dynamic one opens DynamicTool. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35], qualifiers = "h1000dp") // tall enough for every row of the list
class ToolsTabFetchRouteTest {
    /**
     * The same pre-order tag search as the other route tests; it returns null when the subtree
     * lacks the tag.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theTabListsTheServersTools() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Unlike the other await helpers, this one returns nothing: after 200 failed tries it
        // simply stops, and the assertion that follows reports the failure.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val component = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        component.recordFilteredEvents()
        // runCatching swallows any failure from creating the guest session. Whether a session
        // exists is decided only by the await on the next line.
        runBlocking { runCatching { component.sessionRepository().createGuestSession(0) } }
        // Polls for up to about 10 s of sleeps until userSession is non-null, before the tab is
        // opened.
        await { component.sessionRepository().userSession != null }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Finds containerTools first and then the tool_<id> tag inside it, returning null if
        // either is missing; for example, row("text_helper") looks for tool_text_helper.
        fun row(id: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, "containerTools")?.let { find(it, "tool_$id") }

        activity.navController.navigate(Landing(LandingDestinations.TOOLS))
        // The expected ids are each server tool map's "id" value cast to String, so a tool with a
        // non-string id would throw here.
        val ids = settings.server.tools.map { it["id"] as String }
        await { ids.all { row(it) != null } }
        // The message is the list of ids whose rows are still missing, so a failure names them.
        assertTrue(ids.filter { row(it) == null }.toString(), ids.all { row(it) != null })
        // text_helper must be among the server's tools and composed in the list, or the !! fails
        // before the click lambda runs.
        row("text_helper")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(DynamicTool::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(DynamicTool::class))
    }
}
