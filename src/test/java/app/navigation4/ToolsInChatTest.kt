/*
 * Drives the real chat screen in a Robolectric activity to check its tools panel end to end. A
 * guest session is created through the app's dependency graph, and two tools are written straight
 * into the Room tool table. Navigating to ChatDetail then renders chips that are found by
 * semantics test tag. Clicking the dynamic tool's chip must push a DynamicTool route that carries
 * the tool id and the chat origin.
 */
package app.navigation4

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.toRoute
import app.database.query.DaoCallable
import app.di.AppComponent
import app.personality.ToolEntity
import channel.RouteHostActivity
import channel.RouteTestApp
import channel.RouteTestSettings
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.DynamicTool
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ChatDetail's tools-in-chat panel: the stored tools but image recognition, a dynamic tool's chip opens its route from the chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ToolsInChatTest {
    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Builds a ToolEntity whose name is the upper-cased id; only the id and the final dynamic flag
     * vary, and every other column gets a fixed empty, zero or false value.
     */
    private fun tool(id: String, dynamic: Boolean) = ToolEntity(id, id.uppercase(), false, false, 0, "", "", "", null, null, dynamic)

    /**
     * Depth-first search of the unmerged semantics tree, returning the first node that carries the
     * tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @Test
    fun aStoredDynamicToolsChipOpensItsRouteAndImageRecognitionHasNone() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Polls up to 200 rounds, each a 50 ms real sleep plus a 100 ms main-looper advance, so
        // work on other threads and main-thread callbacks both progress. On timeout it returns
        // silently and leaves the following assertion to fail.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val sessions = graph.sessionRepository()
        // runCatching lets the test go on if session creation throws; the poll below waits for the
        // session to appear instead.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        // Stored as the tools sync stores them (DaoCallable kind 3), off the main thread as Room asks.
        kotlin.concurrent.thread { DaoCallable(3, (graph.luziaDatabaseProvider.get() as LuziaDatabase).getToolDao(), listOf(tool("image_recognition", false), tool("quiz", true))).call() }.join()
        // The activity's content is a ComposeView whose first child is the Compose root, and that
        // root exposes the semantics tree used for the lookups.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)
        activity.navController.navigate(ChatDetail(personalityId = "LuzIA", isLannoTor = false))
        await { node("chatTool_quiz") != null }
        assertNull(node("chatTool_image_recognition"))

        node("chatTool_quiz")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The click navigates asynchronously, so the poll waits until the current destination's
        // route names DynamicTool before decoding it.
        await { activity.navController.currentBackStackEntry?.destination?.route?.contains("DynamicTool") == true }
        assertEquals(DynamicTool("quiz", "chat"), activity.navController.currentBackStackEntry!!.toRoute<DynamicTool>())
    }
}
