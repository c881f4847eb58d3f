/*
 * Opens the group chat in GroupChatHostActivity on a three-member channel, then taps from the
 * title to the settings to "Edit group name". It checks that navigation lands on
 * GetStreamRenameGroup with the channel's cid and name. Each tap goes through the semantics tree,
 * followed by polling the main looper until the next node or destination appears.
 */
package screens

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
import co.landero.luzia.core.navigation.usersession.GetStreamRenameGroup
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The group chat's settings (opened from its title): "Edit group name" opens GetStreamRenameGroup on the channel and its name. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (instrumentedPackages): late in a long run the shared sandbox stops updating Compose.
@Config(application = GroupChatTestApp::class, sdk = [35], instrumentedPackages = ["screens.groupsettings"])
class GroupChatSettingsRouteTest {
    /**
     * A depth-first search that returns the first node carrying the test tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @Test
    fun editGroupNameOpensTheRenameRoute() {
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        // The channel has three members, me, ana and bo, while the other route tests use two.
        client.channel("messaging", "friends").create(listOf("me", "ana", "bo"), mapOf("name" to "Friends")).execute()
        val activity = Robolectric.buildActivity(GroupChatHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)
        // Up to 200 rounds of a 50 ms sleep plus 100 ms of looper time, about 10 s of real time.
        // On timeout it returns, and the next line fails.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }

        // Waits until the title's first text reads "Friends", which shows the channel has loaded,
        // before tapping it.
        await { node("groupChatTitle")?.config?.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Friends" }
        node("groupChatTitle")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { node("buttonEditGroupName") != null }
        node("buttonEditGroupName")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination?.hasRoute(GetStreamRenameGroup::class) == true }
        // toRoute decodes the back-stack entry's arguments, so this checks the values the route
        // received, not only which destination is shown.
        assertEquals(GetStreamRenameGroup("messaging:friends", "Friends"), activity.navController.currentBackStackEntry!!.toRoute<GetStreamRenameGroup>())
    }
}
