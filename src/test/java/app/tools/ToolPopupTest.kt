/*
 * Checks that tapping a Tools tab row the app cannot open shows a popup instead of a tool screen.
 * The test adds two entries to the server's tool list through the rule, makes a guest session, and
 * uses reflection to swap the analytics router's first tracker for a recording proxy. It then
 * builds ToolsHostActivity and walks the Compose semantics tree, tapping by invoking OnClick
 * actions and reading popups from the latest Robolectric dialog. At the end it compares the
 * recorded events and the started intent.
 */
package app.tools

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.database.query.DaoCallable
import app.di.AppComponent
import app.personality.ToolEntity
import app.personality.Upcoming
import co.landero.fouundation.persistence.LuziaDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A Tools tab row this version cannot open: announced, its coming-soon texts show; otherwise the update popup opens the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ToolsTestApp::class, sdk = [35], qualifiers = "h1000dp") // tall enough for every row: announced tools follow the available ones
class ToolPopupTest {
    /**
     * The rule's server exposes a mutable tools list that the test fills before the activity is
     * built.
     */
    @get:Rule
    val settings = channel.RouteTestSettings()

    /**
     * Depth-first search that checks a node before its children, so the first tag match in tree
     * order wins; it returns null when nothing carries the tag.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    /**
     * Gathers Text values in tree order; getOrNull gives null for nodes without text and orEmpty
     * turns that into no entries.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
    /**
     * Looks through a view hierarchy for the first view that is a Compose RootForTest, because a
     * dialog's decor view holds its Compose root somewhere below.
     */
    private fun rootIn(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootIn(g.getChildAt(it)) } }

    @Test
    fun unavailableToolsOpenTheirPopups() {
        // The server lists an announced tool and one this version cannot open; the tab stores its list (GET tools).
        settings.server.tools.addAll(0, listOf(mapOf("id" to "poems", "name" to "Poems", "upcoming" to mapOf("name" to "Poems soon", "description" to "Rhymes on the way")),
            mapOf("id" to "music", "name" to "Music")))
        val component = (RuntimeEnvironment.getApplication() as ToolsTestApp).generatedComponent() as AppComponent
        // runCatching ignores a failed session call, so the test goes on without a session.
        runBlocking { runCatching { component.sessionRepository().createGuestSession(0) } } // before the tab's one fetch

        val shown = mutableListOf<Any?>() // the graph router's first (Firebase) tracker swapped for a recorder of screen views
        // The proxy answers getConfig with FIREBASE, records the first two arguments of
        // trackCustom as a pair, and returns null for every other method.
        @Suppress("UNCHECKED_CAST") (analytics.AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(component.analyticsRouterProvider.get()) as MutableList<Any>)[0] =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a -> if (m.name == "getConfig") analytics.ProviderType.FIREBASE else { if (m.name == "trackCustom") shown.add(a[0] to a[1]); null } }
        // setup() runs create, start and resume, so setContent has composed before the tree is
        // read.
        val activity = Robolectric.buildActivity(ToolsHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The content view's first child is the ComposeView made by setContent, and its first
        // child is the Compose root that owns the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // The click runs without a touch event, and the looper is idled so the popup or navigation
        // exists before the next step; a missing node fails through !!.
        fun tap(n: SemanticsNode?) { n!!.config[SemanticsActions.OnClick].action!!.invoke(); looper.idle() }
        // This polls up to 200 times, each with 50 ms of real sleep so background work can finish
        // and 100 ms of looper time. That is at most about 10 s of real time before returning
        // null.
        fun row(id: String): SemanticsNode? { for (i in 0 until 200) { find(root.semanticsOwner.unmergedRootSemanticsNode, "tool_$id")?.let { return it }; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }; return null }
        // This is re-read after each tap, because every popup is a new dialog.
        fun dialog() = rootIn(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        tap(row("poems"))
        assertTrue(texts(dialog()).containsAll(listOf("Poems soon", "Rhymes on the way")))
        // The announced tool's popup has no update button.
        assertTrue(find(dialog(), "toolUpdate") == null)
        tap(find(dialog(), "toolPopupClose"))
        tap(row("music"))
        tap(find(dialog(), "toolUpdate"))
        // nextStartedActivity pops the intent started by the update tap, and the intent's data
        // must be the store page for the app.
        assertEquals("market://details?id=co.landero.luzia", shadowOf(activity).nextStartedActivity?.dataString)
        // Exactly two trackCustom calls are expected, one ToolPresentation per popup in tap order,
        // so the close and update taps must record none.
        assertEquals(listOf("poems", "music").map { analytics.PopupNotifyEvent.ToolPresentation to mapOf(analytics.AnalyticsParam.Tool to it) }, shown)
    }
}
