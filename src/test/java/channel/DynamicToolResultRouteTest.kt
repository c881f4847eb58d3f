/*
 * Checks that the DynamicToolResult route shows a result that was produced before the route
 * opened. The graph's DynamicToolResultHandler handles the tool's nav info up front. The same nav
 * info is then serialized to JSON as the route argument. The test waits until the screen's texts
 * include both the selected mode's label and the processed keywords.
 */
package channel

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import app.element.ElementType
import co.landero.luzia.core.navigation.usersession.DynamicToolResult
import co.landero.luzia.core.tools.domain.model.DynamicToolConfig
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import com.squareup.moshi.Moshi
import files.FileInfo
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

/** The DynamicToolResult route shows the result that the graph's DynamicToolResultHandler keeps from the tool's run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class DynamicToolResultRouteTest {
    /**
     * Gathers every Text string in the subtree in depth-first order, each node's own strings
     * before its children's.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun showsTheProcessedResult() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 rounds of a 50 ms sleep and 100 ms of virtual looper time, ending early once
        // done holds.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val component = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val sessions = component.sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        // The entries that the tool screen would submit: the text as the media input's content,
        // and keywords as the selector's chosen option.
        val config = listOf(
            DynamicToolConfig("text", ElementType.MEDIA_INPUT, content = "Foxes hunt at night. Foxes sleep by day. Owls hunt too."),
            DynamicToolConfig("mode", ElementType.SELECTOR, selectedOption = "keywords"),
        )
        // The nav info carries the tool id and category, a null third argument, no file, and the
        // two entries.
        val navInfo = DynamicToolNavInfo("text_helper", "tools", null, FileInfo.NONE, config)
        // The handler runs to completion before navigating, so the route finds the result already
        // kept.
        runBlocking { component.dynamicToolResultHandler.handle(navInfo) }
        val moshi = component.dispatcherProviderProvider.get() as Moshi
        // The route argument is the nav info encoded as JSON by a Moshi adapter for
        // DynamicToolNavInfo.
        val json = moshi.adapter(DynamicToolNavInfo::class.java).toJson(navInfo)
        activity.navController.navigate(DynamicToolResult(json))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        await { "foxes, hunt, night, owls, sleep" in texts(root.semanticsOwner.unmergedRootSemanticsNode) }
        // Both the selected option's label and the result line must be shown; on failure, the
        // message lists every text found.
        assertTrue(texts(root.semanticsOwner.unmergedRootSemanticsNode).toString(), texts(root.semanticsOwner.unmergedRootSemanticsNode).containsAll(listOf("Keywords", "foxes, hunt, night, owls, sleep")))
    }
}
