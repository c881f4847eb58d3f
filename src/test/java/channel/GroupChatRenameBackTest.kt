/*
 * Checks that renaming a group from its chat screen shows the new title after returning to the
 * chat. A local ChatClient over an InMemoryChatService creates a three-member channel named
 * "Friends" before the activity starts. The test opens the chat detail and waits for that title.
 * It then taps the title, then Edit group name, types into the rename input and submits. It waits
 * until navigation is back on the chat detail and the title reads the new name.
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
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The group chat's "Edit group name": back from GetStreamRenameGroup the chat's title is the new name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class GroupChatRenameBackTest {
    /**
     * Returns the first node in depth-first order whose TestTag matches, or null if no node
     * matches.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theRenamedGroupsTitleShowsTheNewName() {
        // The channel is set up before the activity is built, so it already exists when the chat
        // screen first loads.
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        // The channel's "name" extra data is what the title shows, so the first wait expects
        // "Friends".
        client.channel("messaging", "friends").create(listOf("me", "ana", "bo"), mapOf("name" to "Friends")).execute()
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Each round sleeps 50 ms and advances the main looper 100 ms, for up to 200 rounds. A
        // timeout only ends the wait; the following lookup or assert then fails.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)
        // Reads the first Text entry of the node tagged groupChatTitle. Yields null while that
        // node is absent or has no text.
        fun title() = node("groupChatTitle")?.config?.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text

        // The route takes the channel's cid in "type:id" form.
        activity.navController.navigate(GetStreamChatDetail("messaging:friends"))
        await { title() == "Friends" }
        // Tapping the title opens the group's details, where the Edit group name button lives.
        node("groupChatTitle")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { node("buttonEditGroupName") != null }
        node("buttonEditGroupName")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { node("renameGroupInput") != null }
        // SetText replaces the whole field with the new name.
        node("renameGroupInput")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Best friends"))
        // Gives the typed text one recomposition before submit is tapped.
        looper.idleFor(Duration.ofMillis(100))
        node("renameGroupSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Both checks are needed: the route can be back on the chat detail while the title still
        // shows the old name, until the channel update arrives.
        await { activity.navController.currentDestination!!.hasRoute(GetStreamChatDetail::class) && title() == "Best friends" }
        assertEquals("Best friends", title())
    }
}
