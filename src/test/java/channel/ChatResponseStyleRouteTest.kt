/*
 * Checks that the response-style action in ChatDetail opens the ResponseStylesModal sheet for the
 * chat's own personality id. A guest session is created so the personality can be fetched, and the
 * test waits until the title shows the fetched name. Only then does it tap the action and decode
 * the sheet's route to compare its argument.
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
import androidx.navigation.toRoute
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.ResponseStylesModal
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The ChatDetail route's response-style action opens the response-style sheet of the chat's personality. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ChatResponseStyleRouteTest {
    /**
     * Depth-first search by TestTag, returning the first matching node or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theResponseStyleActionOpensTheSheetForThisPersonality() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 rounds of a 50 ms sleep and 100 ms of virtual looper time, ending early once
        // done holds.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        // The personality is fetched with the user's session.
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // A failure here is swallowed; the wait for userSession is what requires the session.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        activity.navController.navigate(ChatDetail(personalityId = "teacher", isLannoTor = false))
        // The sheet opens for the loaded personality, so the tap comes once the title shows its name.
        fun title() = find(tree(), "chatTitle")?.config?.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        await { title() == "Teacher" }
        // The tap goes to the node tagged chatResponseStyle, found anew in the current tree.
        find(tree(), "chatResponseStyle")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(ResponseStylesModal::class) }
        // The sheet's route holds exactly the chat's personality id, "teacher".
        assertEquals(ResponseStylesModal("teacher"), activity.navController.currentBackStackEntry!!.toRoute<ResponseStylesModal>())
    }
}
