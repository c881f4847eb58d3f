/*
 * Exercises the direct-chat path from the Chats tab, using the test server and an in-memory chat
 * service. The user signs up, two guests are created over HTTP and given usernames, and a group
 * with one of them is seeded through a chat client so NewChat already has a row. The test then
 * searches by username, opens the found person's chat, and checks its members and title. It sends
 * two messages, receives a reply from the other member's own client, reports that reply and blocks
 * its sender, then checks what the server recorded. The chat key system property is set inside the
 * test and removed after it.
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
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.NewChat
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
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

/**
 * The Chats tab's "New chat" opens NewChat beside the user's group chats; a person found by username opens a
 * direct chat with them, titled with their name, where the user's messages go and the other's answer arrives while it
 * is open; the answer is reported and its sender blocked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class NewChatSearchRouteTest {
    /**
     * Matches the tag and, when text is given, also requires that text among the node's subtree
     * texts. It returns the first such node in depth-first order.
     */
    private fun find(n: SemanticsNode, tag: String, text: String? = null): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag && (text == null || texts(n).contains(text))) n
        else n.children.firstNotNullOfOrNull { find(it, tag, text) }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    @get:Rule
    val settings = RouteTestSettings()

    /** Calls the stand-in API; answers the body's [key] value. */
    private fun call(method: String, path: String, body: String, token: String?, key: String): String? {
        // The device key header is built from the body, so calls with different bodies present
        // different device keys.
        val request = Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", "device-$body")
            .method(method, body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        val text = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        // Pulls the first string value of the key out of the raw JSON with a regex. A numeric or
        // null value gives null, and a value holding an escaped quote is cut off at that quote.
        return Regex("\"$key\"\\s*:\\s*\"([^\"]*)\"").find(text)?.groupValues?.get(1)
    }

    /**
     * Runs even when the test fails, so later tests in the same JVM do not see the key.
     */
    @org.junit.After
    fun clearKey() { System.clearProperty("luzia.key.KEY_GET_STREAM_API") }

    @Test
    fun aPersonFoundByUsernameOpensTheirChat() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        graph.recordFilteredEvents()
        // Set only for this test; the After method clears it.
        System.setProperty("luzia.key.KEY_GET_STREAM_API", "key")
        val own = graph.signUpWithGoogle("Ana Lima", "ana.lima@example.com")
        // Bo's guest token authenticates his profile update, and the masterUserId in its response
        // becomes his chat user id.
        val boToken = call("POST", "auth/guest", "{\"nickname\":\"Bo\"}", null, "token")!!
        val bo = call("PATCH", "user/profile", "{\"username\":\"Bobcat\"}", boToken, "masterUserId")!!
        val cyToken = call("POST", "auth/guest", "{\"nickname\":\"Cy\"}", null, "token")!!
        // Cy takes a second username with the same bob prefix, so the search has two people to
        // find.
        call("PATCH", "user/profile", "{\"username\":\"Bobby\"}", cyToken, "masterUserId")
        // The server and every client share this one service, so the channels created here are the
        // ones the app reads.
        val service = InMemoryChatService().also { settings.server.chatService = it }
        val client = ChatClient.Builder("key").service(service).build()
        // The user already has a group with Bo.
        client.connectUser(User(id = own.masterUserId!!, name = "Ana Lima"), "token").execute()
        // The Friends group gives NewChat one existing row before any search.
        client.channel("messaging", "friends").create(listOf(own.masterUserId!!, bo), mapOf("name" to "Friends")).execute()

        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.navController.navigate(Landing(LandingDestinations.CHATS))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        // Waits for the node, then fails with the visible texts and the server's requests if it
        // never appeared.
        fun node(tag: String, text: String? = null): SemanticsNode {
            await { find(root.semanticsOwner.unmergedRootSemanticsNode, tag, text) != null }
            return find(root.semanticsOwner.unmergedRootSemanticsNode, tag, text) ?: error("no $tag $text in ${texts(root.semanticsOwner.unmergedRootSemanticsNode)} ${settings.server.requests}")
        }
        node("chatsNewChat").config[SemanticsActions.OnClick].action!!.invoke()
        node("newChatRow", "Friends")
        // A username nobody has finds nobody; "bob" finds both Bobcat and Bobby.
        node("newChatSearch").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("zed"))
        // Waits for the search to reach the server, then pumps about half a second more so that a
        // late result would have time to render before the absence check.
        await { settings.server.requests.contains("GET user/social-profiles") }
        repeat(10) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        // Rows show the person's display name; the search "zed" must list no row for Bo.
        assertEquals(null, find(root.semanticsOwner.unmergedRootSemanticsNode, "newChatRow", "Bo"))
        node("newChatSearch").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bob"))
        // Cy's row shows that the prefix search also matched Bobby.
        node("newChatRow", "Cy")
        node("newChatRow", "Bo").config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(GetStreamChatDetail::class) }
        val entry = activity.navController.currentBackStackEntry!!
        assertTrue(activity.navController.previousBackStackEntry!!.destination.hasRoute(NewChat::class))
        assertTrue(entry.destination.hasRoute(GetStreamChatDetail::class))
        // The route keeps only the channel id; prefixing the messaging type gives the cid the
        // client can query.
        val cid = "messaging:" + entry.toRoute<GetStreamChatDetail>().channelId
        // The opened channel must hold exactly the user and Bo, which rules out reusing the seeded
        // group.
        assertEquals(setOf(own.masterUserId!!, bo), client.channel(cid).query().execute().getOrThrow().members.map { it.user.id }.toSet())
        // The title is the other member's name (the stand-in API names Bo, whose device has not connected yet).
        await { texts(node("groupChatTitle")) == listOf("Bo") }
        assertEquals(listOf("Bo"), texts(node("groupChatTitle")))
        // Each message is typed, sent, and awaited as a tagged message node before the next one is
        // typed.
        for (text in listOf("Hello Bo", "Are you there?")) {
            node("groupChatInput").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            looper.idleFor(Duration.ofMillis(100))
            node("groupChatSend").config[SemanticsActions.OnClick].action!!.invoke()
            node("groupChatMessage", text)
        }
        // Bo answers from his own device while the chat is open; then the user reports the answer and blocks Bo.
        ChatClient("key", service).apply { connectUser(User(id = bo, name = "Bo"), "token").execute() }.channel(cid).sendMessage(Message(text = "Hi!")).execute()
        // A long press on the reply's text opens its message actions, and the flag action there
        // sends the report.
        node("groupChatMessageText", "Hi!").config[SemanticsActions.OnLongClick].action!!.invoke()
        node("buttonFlagMessage").config[SemanticsActions.OnClick].action!!.invoke()
        // Reports are recorded by path; the final check needs exactly one report, made by the
        // user.
        await { settings.server.reports.any { it["path"] == "moderation/message/flag" } }
        node("groupChatTitle").config[SemanticsActions.OnClick].action!!.invoke()
        node("buttonBlockUser").config[SemanticsActions.OnClick].action!!.invoke()
        // The server keeps blocks per blocker id, and the user's set must become exactly Bo.
        await { settings.server.blocked[own.masterUserId].orEmpty().contains(bo) }
        assertEquals(setOf(bo), settings.server.blocked[own.masterUserId])
        assertEquals(own.masterUserId, settings.server.reports.single()["by"])
    }
}
