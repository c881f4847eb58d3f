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
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The group chat's "Add friends": the picked schoolmate becomes a member of the chat's channel (groups/add-members). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class GroupChatAddFriendsRouteTest {
    /**
     * Depth-first search that returns the first node whose TestTag equals tag, checking a node
     * before its children. Returns null when no node in the tree carries the tag.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    private fun call(path: String, body: String, token: String?): String {
        // Every request carries the same device key header, whatever user it acts for.
        val request = Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", "ana")
            .method(if (token == null) "POST" else "PATCH", body.toRequestBody("application/json".toMediaType()))
        // With a token the call is an authenticated PATCH. Without one it is an anonymous POST, as
        // the guest sign-up needs.
        token?.let { request.header("Authorization", "Bearer $it") }
        // The response is closed by use(). The body is read whole before the regex runs.
        val text = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        // Extracts "token" after a POST and "masterUserId" after a PATCH. For example, a reply of
        // {"token":"t1"} yields t1. If the field is missing, find() returns null and !! fails the
        // test.
        return Regex("\"${if (token == null) "token" else "masterUserId"}\"\\s*:\\s*\"([^\"]*)\"").find(text)!!.groupValues[1]
    }

    @Test
    fun thePickedSchoolmateJoinsTheChannel() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        // The app's own guest session. Its accessToken and masterUserId identify the user who
        // opens the chat.
        val own = runBlocking { ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository().createGuestSession(0) }!!
        // The inner call signs up a guest and returns its token. The outer call sets that guest's
        // profile and returns its masterUserId, which is the id the picker row is tagged with.
        val ana = call("user/profile", "{\"schoolName\":\"School\",\"nickname\":\"Ana\"}", call("auth/guest", "{}", null))
        // Puts the own user in the same schoolName as the second user, so the second user counts
        // as a schoolmate.
        call("user/profile", "{\"schoolName\":\"School\"}", own.accessToken)
        // Hands the server the same in-memory chat store this test writes to, so membership
        // changes made through the API show up in the client's queries.
        val service = InMemoryChatService().also { settings.server.chatService = it }
        val client = ChatClient.Builder("key").service(service).build()
        client.connectUser(User(id = own.masterUserId!!), "token").execute()
        // Channel "messaging:study" starts with two members: the own user and "bo".
        client.channel("messaging", "study").create(listOf(own.masterUserId!!, "bo"), mapOf("name" to "Study")).execute()
        val looper = shadowOf(Looper.getMainLooper())
        // Polls up to 200 rounds. Each round sleeps 50 ms of real time and advances the main
        // looper 100 ms. On timeout it returns silently, and the next !! or assert fails instead.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        // The content view's first child is the ComposeView, and that view's first child is the
        // Compose owner whose semantics tree the lookups walk.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)

        activity.navController.navigate(GetStreamChatDetail("messaging:study"))
        await { node("groupChatAddFriends") != null }
        node("groupChatAddFriends")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { node("addFriend_$ana") != null }
        node("addFriend_$ana")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the selection recompose before the confirm button is looked up.
        looper.idleFor(Duration.ofMillis(100))
        node("addFriendsConfirm")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Confirming returns to the chat detail, which marks the add as finished.
        await { activity.navController.currentDestination!!.hasRoute(GetStreamChatDetail::class) }
        // The set must be exactly the two original members plus the added user, so the add must
        // keep the existing members.
        assertEquals(setOf(own.masterUserId, "bo", ana), client.channel("messaging:study").query().execute().getOrThrow().members.map { it.user.id }.toSet())
    }
}
