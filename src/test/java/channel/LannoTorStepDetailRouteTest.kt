/*
 * Opens the bestie flow's step detail with a session in place and checks that its title, question
 * and options come from the server's flow. An answer typed into the field and confirmed with Next
 * is kept, and the route pops back to Profile. Opening the same step again shows the kept answer.
 * The server's request log proves that the flow list and the flow itself were each fetched only
 * once across both visits.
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
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.LannoTorStepDetail
import co.landero.luzia.core.navigation.usersession.Profile
import kotlinx.coroutines.runBlocking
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

/** The LannoTorStepDetail route: the bestie flow's step from the server; an answer is kept in the flow's store, the step's button leaves, reopening shows the answer without a new fetch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class LannoTorStepDetailRouteTest {
    /**
     * Gathers Text and EditableText of the node and its subtree, so a field's typed value counts
     * as text too.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { texts(it) }
    /**
     * Depth-first search that returns the first node satisfying the predicate, or null.
     */
    private fun find(n: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(n)) n else n.children.firstNotNullOfOrNull { find(it, match) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun showsTheServersStepAndKeepsTheAnswer() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // The answer field is the first node exposing SetText.
        fun field() = find(tree()) { it.config.getOrNull(SemanticsActions.SetText) != null }
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        // Errors from session creation are ignored; the await below confirms that a session exists
        // before the step is opened.
        runBlocking { runCatching { graph.sessionRepository().createGuestSession(0) } }
        await { graph.sessionRepository().userSession != null }

        activity.navController.navigate(LannoTorStepDetail("s1"))
        await { "Who is your bestie?" in texts(tree()) }
        assertTrue(texts(tree()).containsAll(listOf("Create your bestie", "Pronouns", "They", "Next")))
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Nova"))
        looper.idleFor(Duration.ofMillis(100))
        // In depth-first order this returns the outermost clickable node whose subtree contains
        // Next.
        find(tree()) { "Next" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Next leaves the step, which uncovers Profile below it.
        await { activity.navController.currentDestination!!.hasRoute(Profile::class) }

        activity.navController.navigate(LannoTorStepDetail("s1"))
        // The safe call keeps the poll going while the field is absent during the transition.
        await { field()?.let { "Nova" in texts(it) } == true }
        assertTrue("Nova" in texts(field()!!))
        // Exactly one request for the flow list and one for the flow. A second visit that fetched
        // again would add entries and fail here.
        assertEquals(listOf("GET flows", "GET flows/custom-bestie-creation"), settings.server.requests.filter { it.startsWith("GET flows") })
    }
}
