/*
 * Opens a chat holding one stored answer with a web source and checks two actions on it: the copy
 * item of its long-press menu and its sources chip. The long-press menu draws in a separate popup
 * window, so nodes are looked up across every window that Robolectric's WindowManagerGlobal knows
 * of. Each window's view tree is walked for Compose roots, and their unmerged semantics trees are
 * searched by test tag. Because the popup keeps posting work every frame, the menu step advances
 * the looper one task at a time.
 */
package channel

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppComponent
import app.referral.ui.ReferralUiHelpers
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.MessageSources
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An answer in ChatDetail: its sources chip opens MessageSources; its long-press menu (a popup window) copies it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ChatDetailActionsRouteTest {
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
    /**
     * Collects every Compose root in a view tree: a view that is itself a root is returned alone;
     * otherwise the children of a ViewGroup are searched in order, and any other view yields none.
     */
    private fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
    /** The node tagged [tag] in any window (the activity's and the menu's popup). */
    private fun node(tag: String) = WindowManagerGlobal.getInstance().windowViews.flatMap { roots(it) }.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theSourcesChipOpensTheSourcesAndTheMenuCopiesTheAnswer() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 rounds of a 50 ms sleep and 100 ms of virtual looper time, ending early once
        // done holds.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        // One source item whose title, link and favicon become the answer's sources.
        val web = """{"items":[{"title":"Moon","link":"https://example.com/moon","favicon":"https://example.com/i.png"}]}"""
        val graph = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The answer is saved straight into the chat DAO before the route opens, so the chat loads
        // it from storage; the JSON goes in as the message's sources.
        runBlocking { graph.chatDao().saveMessage(ReferralUiHelpers.createTextMessage(2, "The moon is far.", "LuzIA", web, null)) }

        activity.navController.navigate(ChatDetail(personalityId = "LuzIA", isLannoTor = false))
        await { node("chatMessageAi") != null }
        // A long click on the answer opens the menu popup.
        node("chatMessageAi")!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        // The menu's popup polls its place on screen every frame: idling the looper would not end, so it is stepped.
        for (i in 0 until 40) { if (node("chatCopy") != null) break; looper.runOneTask() }
        // Copy puts the answer's text on the system clipboard as the first item of the primary
        // clip.
        node("chatCopy")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("The moon is far.", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        // The sources chip is still in the activity's window after the copy, and tapping it
        // navigates to MessageSources.
        node("chatSources")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { node("messageSource") != null }
        assertTrue(activity.navController.currentDestination!!.hasRoute(MessageSources::class))
        assertNotNull(node("messageSource"))
    }
}
