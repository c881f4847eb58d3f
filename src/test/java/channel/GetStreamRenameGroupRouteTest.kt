/*
 * Checks that the GetStream rename route shows the group's current name in its field, and that
 * submitting a new name renames the channel and leaves the route. A ChatClient backed by an
 * in-memory service is built and connected, and a two-member channel with a name is created before
 * the activity starts. The field is awaited until it shows the name, replaced through SetText, and
 * submitted. The check then waits for the Profile destination and reads the channel's name back
 * through the same client.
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
import co.landero.luzia.core.navigation.usersession.GetStreamRenameGroup
import co.landero.luzia.core.navigation.usersession.Profile
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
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

/** The GetStreamRenameGroup route: the field shows the group's name; confirming renames the channel and closes the route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class GetStreamRenameGroupRouteTest {
    /**
     * Collects Text and EditableText values depth first; EditableText is included so the input
     * field's content is found.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { texts(it) }
    /**
     * Returns the first node, parent before children, carrying the tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun renamesTheChannelAndCloses() {
        // Chat client backed by an in-memory service, so the channel operations below need no
        // network.
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        // Creates the channel "friends" of type "messaging" with two members and the name the
        // route is given below.
        client.channel("messaging", "friends").create(listOf("me", "ana"), mapOf("name" to "Friends")).execute()

        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 checks, each followed by 50 ms of sleep and 100 ms of looper time; it returns
        // silently on timeout.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        // The route takes the channel id in "type:id" form, together with the current name to
        // prefill.
        activity.navController.navigate(GetStreamRenameGroup("messaging:friends", "Friends"))
        // Waits until the input node exists and its editable text contains the current name.
        await { find(tree(), "renameGroupInput")?.let { "Friends" in texts(it) } == true }
        val input = find(tree(), "renameGroupInput")!!
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Best friends"))
        // Lets the main looper process the text change before submit is clicked.
        looper.idleFor(Duration.ofMillis(100))
        find(tree(), "renameGroupSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(Profile::class) }

        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
        // Queries the channel by its "type:id" id; getOrThrow throws on a failed query rather than
        // returning a null name.
        assertEquals("Best friends", client.channel("messaging:friends").query().execute().getOrThrow().name)
    }
}
