/*
 * Drives the ThemeSelect and Settings routes inside a Robolectric-hosted RouteHostActivity and
 * asserts on the Compose semantics tree rather than on views. Each test builds the activity and
 * navigates through its navController. It then pumps the main looper between real sleeps, so
 * recomposition and navigation finish before the tree is read. The helpers find and selected walk
 * the unmerged tree depth-first, so tags and the Selected flag count even when they sit on a child
 * of a row.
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
import co.landero.luzia.core.navigation.usersession.Settings
import co.landero.luzia.core.navigation.usersession.ThemeSelect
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

/** The ThemeSelect route: the saved theme is the selected row, a tap selects another, back leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ThemeRouteTest {
    /**
     * Pre-order search that returns the node itself when its TestTag equals tag, and otherwise the
     * first match among its children in order. It returns null when no node in the subtree carries
     * the tag.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    /**
     * True when the node or any descendant has Selected set to true. A missing Selected property
     * counts as not selected, so a row whose child carries the flag still reports selected.
     */
    private fun selected(n: SemanticsNode): Boolean =
        n.config.getOrNull(SemanticsProperties.Selected) == true || n.children.any { selected(it) }

    /**
     * JUnit applies this rule around every test in the class.
     */
    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun tappedThemeBecomesTheSelectedOneAndBackLeaves() {
        // setup() takes the activity through create, start and resume, so its content view and
        // navController exist before the test navigates.
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs a fixed ten rounds of a 50 ms real sleep plus 100 ms of looper time, which comes to
        // about 0.5 s of wall time and 1 s of virtual time. The sleeps give work on other threads
        // time to post back to the main looper before it is drained.
        fun settle() = repeat(10) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        // Drains the startup tasks so the initial destination is in place before the test
        // navigates away from it.
        looper.idle()
        activity.navController.navigate(ThemeSelect)
        settle()
        // The content view's first child is the ComposeView, and that view's own first child is
        // the Compose owner. Casting it to RootForTest reaches the semantics owner without a
        // compose test rule.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Calls get up to 200 times and pumps the looper between tries. It returns the first
        // non-null value, or null after about 10 s of sleeps, in which case node fails on the !!
        // if the tag never shows up.
        fun <T> await(get: () -> T?): T? { repeat(200) { get()?.let { return it }; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }; return null }
        fun node(tag: String) = await { find(root.semanticsOwner.unmergedRootSemanticsNode, tag) }!!
        // Nothing saved yet: the system theme is the selected one.
        assertEquals(listOf(true, false, false), listOf("theme_system", "theme_light", "theme_dark").map { selected(node(it)) })
        // Invokes the row's click lambda through semantics, the same action a tap would run.
        node("theme_dark").config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until the dark row reports selected, because saving the choice and recomposing
        // happen asynchronously. The returned value is ignored, and the next line checks all three
        // rows.
        await { true.takeIf { selected(node("theme_dark")) } }
        assertEquals(listOf(false, false, true), listOf("theme_system", "theme_light", "theme_dark").map { selected(node(it)) })
        node("theme_back").config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // hasRoute compares the destination with the route class only, so the argument values of
        // Profile play no part.
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }

    @Test
    fun settingsOpensTheThemeRoute() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun settle() = repeat(10) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        looper.idle()
        activity.navController.navigate(Settings())
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // The tree is read after a single settle, so the settingsTheme row must already be
        // composed by then or the !! fails.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "settingsTheme")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(ThemeSelect::class))
        // Keeps pumping while theme_dark is absent, and does nothing in the remaining rounds once
        // it appears. The loop never fails on its own and leaves that to the next assertion.
        repeat(200) { if (find(root.semanticsOwner.unmergedRootSemanticsNode, "theme_dark") == null) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        assertTrue(find(root.semanticsOwner.unmergedRootSemanticsNode, "theme_dark") != null)
    }
}
