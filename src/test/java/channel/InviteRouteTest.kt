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
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.Invite
import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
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

/** The Invite route's join makes the user a member of the group on the stand-in API and opens its chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class InviteRouteTest {
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun joinMakesTheUserAMemberAndOpensTheChat() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        // The guest session whose masterUserId must end up among the members.
        val own = runBlocking { ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository().createGuestSession(0) }!!
        // The server and the test see the same channel data through this one service.
        val service = InMemoryChatService().also { settings.server.chatService = it }
        // Created directly on the service, so the own user is not yet a member.
        service.createChannel("messaging", "g1", service.user("owner"), listOf("owner"), emptyMap())
        ChatClient.Builder("key").service(service).build().connectUser(User(id = own.masterUserId!!), "token").execute()
        val looper = shadowOf(Looper.getMainLooper())
        // A fixed pause of 15 rounds, each 50 ms of real time and 100 ms of main-looper time, with
        // no condition to end it early.
        fun settle() = repeat(15) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        activity.navController.navigate(Invite("g1", "Chess club", "1", null, GroupJoinSource.Link))
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Returns the first non-null value get() yields, or null after 200 rounds.
        fun <T> await(get: () -> T?): T? { repeat(200) { get()?.let { return it }; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }; return null }
        // If the join button never appears, await returns null and !! fails.
        await { find(root.semanticsOwner.unmergedRootSemanticsNode, "inviteJoin") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // takeIf turns a destination other than the chat detail into null, which keeps the wait
        // going.
        await { activity.navController.currentDestination!!.takeIf { it.hasRoute(GetStreamChatDetail::class) } }
        // Reads the channel as the owner, who can see its members, and looks for the own user's
        // id.
        assertTrue(service.channel("messaging:g1", "owner").members.any { it.user.id == own.masterUserId })
        assertTrue(activity.navController.currentDestination!!.hasRoute(GetStreamChatDetail::class))
    }
}
