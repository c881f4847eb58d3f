/*
 * Checks that the NewChat route, opened to share a list of messages, offers a new-group entry
 * whose click navigates to NewGroup. The assertion rebuilds the current back-stack entry's
 * arguments into a NewGroup and compares it with an expected one. This shows that the SHARE
 * purpose maps to the SHARE source and that the message list arrives unchanged.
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
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.NewGroup
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import co.landero.luzia.core.navigation.usersession.model.NewGroupScreenSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** NewChat while sharing offers "new group", which opens NewGroup with the messages to share. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class NewChatOpensNewGroupRouteTest {
    /**
     * Depth-first search that returns the first node with the tag, or null when none has it.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun sharingOffersANewGroupWithTheMessages() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        // The route carries the purpose and the messages to share as its arguments.
        activity.navController.navigate(NewChat(NewChatPurpose.SHARE, listOf("Foxes hunt at night.")))
        // Waits for the tagged entry, since the route renders it only after navigation settles.
        await { find(tree(), "newChatNewGroup") != null }
        find(tree(), "newChatNewGroup")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(NewGroup::class) }
        // toRoute rebuilds the route object from the entry's saved arguments, and assertEquals
        // compares it with equals. A changed source or message list fails here.
        assertEquals(NewGroup(NewGroupScreenSource.SHARE, listOf("Foxes hunt at night.")), activity.navController.currentBackStackEntry!!.toRoute<NewGroup>())
    }
}
