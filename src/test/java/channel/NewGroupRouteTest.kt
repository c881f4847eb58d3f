/*
 * Drives the new-group screen end to end inside a hosted activity, with a local HTTP server and an
 * in-memory chat service shared between that server and a chat client. makeGroup signs the user in
 * and creates three more accounts. It opens the route, runs a caller-supplied picking step, names
 * the group and waits for the app to move to the chat detail destination. It then returns the
 * created channel, the user's own id and two member ids. The tests check the channel's name,
 * members and messages. The first test also leaves the group through the server.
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
import androidx.navigation.toRoute
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.NewGroup
import co.landero.luzia.core.navigation.usersession.model.NewGroupScreenSource
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Channel
import testsupport.signUpWithGoogle
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** The NewGroup route: the picked people and the name make a group chat, which opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class NewGroupRouteTest {
    /**
     * Depth-first, pre-order search of the semantics tree. It returns the first node whose test
     * tag equals tag, or null when no node in the subtree has it.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n
        else n.children.firstNotNullOfOrNull { find(it, tag) }

    /**
     * A JUnit rule that supplies the local server (its base URL and chat service) to every call
     * and assertion below.
     */
    @get:Rule
    val settings = RouteTestSettings()

    /** The open screen's node with a tag, waited for; set by makeGroup. */
    private lateinit var node: (String) -> SemanticsNode?
    private lateinit var ownToken: String

    /** Calls the stand-in API; answers the body's "key" value. */
    private fun call(method: String, path: String, body: String, token: String?, key: String): String? {
        // The device key embeds the whole body, so each guest sign-up with a different nickname,
        // e.g. device-{"nickname":"Ana"}, counts as a separate device.
        val request = Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", "device-$body")
            .method(method, body.toRequestBody("application/json".toMediaType()))
        // The Authorization header is added only when a token is given; the guest sign-up calls
        // pass null.
        token?.let { request.header("Authorization", "Bearer $it") }
        // A blocking call; body!! throws if the response has no body.
        val text = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        // Takes the first quoted string value for key. For example, {"token":"abc"} with key token
        // gives abc. It gives null when the key is missing or its value is not a quoted string.
        return Regex("\"$key\"\\s*:\\s*\"([^\"]*)\"").find(text)?.groupValues?.get(1)
    }

    /**
     * Opens [route] as a signed-in user beside Ana and Dee (friends: same school) and Bo (found by username only),
     * lets [pick] choose the members, then names the group "Study" (Create waits for a name that is not blank) and creates it; answers the opened channel.
     */
    private fun makeGroup(
        route: NewGroup,
        pick: (node: (String) -> SemanticsNode?, ana: String, bo: String) -> Unit,
    ): Triple<Channel, String, List<String>> {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val own = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).signUpWithGoogle("Cy Reis", "cy.reis@example.com")
        ownToken = own.accessToken
        // The user, the ana account and the dee account end up with the same schoolName. The bo
        // account gets a different school and a username ("Bobcat") that can be searched for.
        val token = call("POST", "auth/guest", "{\"nickname\":\"Ana\"}", null, "token")!!
        // The PATCH answer is read for MASTER, so ana, dee and bo hold member ids, not tokens.
        val ana = call("PATCH", "user/profile", "{\"schoolName\":\"School\",\"username\":\"Ana\"}", token, MASTER)!!
        val deeToken = call("POST", "auth/guest", "{\"nickname\":\"Dee\"}", null, "token")!!
        val dee = call("PATCH", "user/profile", "{\"schoolName\":\"School\",\"username\":\"Dee\"}", deeToken, MASTER)!!
        val boToken = call("POST", "auth/guest", "{\"nickname\":\"Bo\"}", null, "token")!!
        val bo = call("PATCH", "user/profile", "{\"schoolName\":\"Other\",\"username\":\"Bobcat\"}", boToken, MASTER)!!
        // The signed-in user's own school is set last, matching the two same-school accounts.
        call("PATCH", "user/profile", "{\"schoolName\":\"School\"}", own.accessToken, MASTER)
        // Handing the service to the server lets this client read the channels the app creates
        // through that server.
        val service = InMemoryChatService().also { settings.server.chatService = it }
        val client = ChatClient.Builder("key").service(service).build()

        val looper = shadowOf(Looper.getMainLooper())
        // Each of the 15 passes sleeps 50 ms of real time, so network threads can answer, then
        // advances the main looper by 100 ms. In total that is about 0.75 s of real time and 1.5 s
        // of looper time.
        fun settle() = repeat(15) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        looper.idle()
        activity.navController.navigate(route)
        settle()
        // The content view's first child is the ComposeView, and its first child is the Compose
        // root whose semantics tree is searched.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = content.getChildAt(0) as RootForTest
        // Polls for a tag up to 200 times (about 10 s of real time). It returns null on timeout,
        // so the !! at call sites turns a missing node into an exception.
        fun node(tag: String): SemanticsNode? {
            repeat(200) {
                find(root.semanticsOwner.unmergedRootSemanticsNode, tag)?.let { return it }
                Thread.sleep(50)
                looper.idleFor(Duration.ofMillis(100))
            }
            return null
        }
        // Kept so the test bodies can go on querying the opened chat screen after makeGroup
        // returns.
        this.node = ::node
        // Both same-school accounts must be listed as pickable before pick runs.
        assertTrue(node("newGroupFriend_$ana") != null && node("newGroupFriend_$dee") != null)
        pick(::node, ana, bo)
        settle()
        node("newGroupNext")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // With no name typed, Create carries the Disabled property.
        assertTrue(node("newGroupCreate")!!.config.contains(SemanticsProperties.Disabled))
        // A name of only spaces still leaves Create disabled, so the check is for blank input, not
        // just empty input.
        node("newGroupName")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("   "))
        settle()
        assertTrue(node("newGroupCreate")!!.config.contains(SemanticsProperties.Disabled))
        node("newGroupName")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Study"))
        settle()
        node("newGroupCreate")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // All 200 passes run, but a pass sleeps and idles only while the current entry is not the
        // chat detail, so once the app has navigated the rest of the loop costs nothing.
        repeat(200) {
            if (!activity.navController.currentBackStackEntry!!.destination.hasRoute(GetStreamChatDetail::class)) {
                Thread.sleep(50)
                looper.idleFor(Duration.ofMillis(100))
            }
        }

        val entry = activity.navController.currentBackStackEntry!!
        assertTrue(entry.destination.hasRoute(GetStreamChatDetail::class))
        // The channel id comes from the chat detail route's arguments and is read back through the
        // shared in-memory service.
        val channel = client.channel(entry.toRoute<GetStreamChatDetail>().channelId).query().execute().getOrThrow()
        // The returned list is [ana, bo], so users[0] is ana and users[1] is bo; dee is never
        // returned.
        return Triple(channel, own.masterUserId!!, listOf(ana, bo))
    }

    @Test
    fun theCheckedFriendAndTheNameMakeAGroupChatThatOpens() {
        val (channel, own, users) = makeGroup(NewGroup(NewGroupScreenSource.CHATS)) { node, ana, _ ->
            node("newGroupFriend_$ana")!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        assertEquals("Study", channel.name)
        // Only the picked account joins: dee shares the school but was not checked, and bo was
        // never offered.
        assertEquals(setOf(own, users[0]), channel.members.map { it.user.id }.toSet())
        // Two messages go into the open group; then the user leaves it (groups/leave, which no built screen sends).
        val service = settings.server.chatService!!
        // withIndex drives the wait: after send number i (0-based), the loop waits until the
        // message list has more than i children. That means at least 1 child after the first send
        // and at least 2 after the second.
        for ((i, text) in listOf("Hi Ana", "Homework?").withIndex()) {
            node("groupChatInput")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            node("groupChatSend")!!.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(200) { if (node("groupChatMessages")!!.children.size <= i) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        }
        assertEquals(2, node("groupChatMessages")!!.children.size)
        // The service keeps the messages in the order sent. Asking for up to 5 returns both.
        assertEquals(listOf("Hi Ana", "Homework?"), service.messages(channel.cid, 5).map { it.text })
        // The answer is ignored; only the server-side effect matters.
        call("POST", "groups/leave/${channel.cid}", "{}", ownToken, MASTER)
        // Read as users[0], the channel has that account as its only remaining member.
        assertEquals(listOf(users[0]), service.channel(channel.cid, users[0]).members.map { it.user.id })
    }

    /** Sharing: a user found by username joins, and the shared messages are sent into the new group. */
    @Test
    fun aUserFoundByUsernameJoinsAndTheSharedMessagesAreSentIntoTheGroup() {
        // The SHARE source carries the text to be sent into the group once it exists.
        val route = NewGroup(NewGroupScreenSource.SHARE, listOf("Foxes hunt at night."))
        val (channel, own, users) = makeGroup(route) { node, _, bo ->
            node("newGroupSearchToggle")!!.config[SemanticsActions.OnClick].action!!.invoke()
            node("newGroupSearch")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bob"))
            node("newGroupFriend_$bo")!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        assertEquals(setOf(own, users[1]), channel.members.map { it.user.id }.toSet())
        // contains, not equality, allows the sent message to wrap the shared text. single() also
        // fails if any other message was sent.
        assertTrue(channel.messages.single().text.contains("Foxes hunt at night."))
    }
}

/**
 * The JSON key whose string value in a profile PATCH answer is taken as an account's member id.
 */
private const val MASTER = "masterUserId"
