/*
 * Drives a dynamic tool screen end to end: it types text into the tool's input, picks the keywords
 * option from its selector, and submits. It then checks that the DynamicToolResult route opens and
 * shows the processed keywords. Input and selector nodes are found by the tags dynamicInput_,
 * dynamicSelector_ and dynamicOption_ followed by the field or option name, and their semantics
 * actions are called directly.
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
import co.landero.luzia.core.navigation.usersession.DynamicTool
import co.landero.luzia.core.navigation.usersession.DynamicToolResult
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

/** A dynamic tool's submit opens the DynamicToolResult route with the entries, which shows the processed result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class DynamicToolOpensResultRouteTest {
    /**
     * Depth-first search by TestTag, returning the first matching node or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    /**
     * Gathers every Text string in the subtree in depth-first order, each node's own strings
     * before its children's.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun submitOpensTheResultRoute() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // Failure is swallowed; the wait below is what requires a session.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        // Opens the tool with the id text_helper and the category tools.
        activity.navController.navigate(DynamicTool("text_helper", "tools"))
        await { find(tree(), "dynamicInput_text") != null }
        // SetText replaces the input's content just as typing would.
        find(tree(), "dynamicInput_text")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Foxes hunt at night. Foxes sleep by day. Owls hunt too."))
        // Opening the selector adds its options to the tree only afterwards, so the next step
        // waits for the keywords option.
        find(tree(), "dynamicSelector_mode")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { find(tree(), "dynamicOption_keywords") != null }
        find(tree(), "dynamicOption_keywords")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the chosen option settle into the screen state before submit reads the entries.
        looper.idleFor(Duration.ofMillis(100))
        find(tree(), "dynamicSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The wait needs both conditions, because the route may open before the processed result
        // is shown.
        await { activity.navController.currentDestination!!.hasRoute(DynamicToolResult::class) && "foxes, hunt, night, owls, sleep" in texts(tree()) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(DynamicToolResult::class))
        // On failure, the message lists every text in the tree.
        assertTrue(texts(tree()).toString(), "foxes, hunt, night, owls, sleep" in texts(tree()))
    }
}
