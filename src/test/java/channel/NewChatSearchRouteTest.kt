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
import io.getstream.chat.android.models.User
import kotlinx.coroutines.runBlocking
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
 * direct chat with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class NewChatSearchRouteTest {
    private fun find(n: SemanticsNode, tag: String, text: String? = null): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag && (text == null || texts(n).contains(text))) n
        else n.children.firstNotNullOfOrNull { find(it, tag, text) }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    @get:Rule
    val settings = RouteTestSettings()

    /** Calls the stand-in API; answers the body's [key] value. */
    private fun call(method: String, path: String, body: String, token: String?, key: String): String? {
        val request = Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", "device-$body")
            .method(method, body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        val text = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        return Regex("\"$key\"\\s*:\\s*\"([^\"]*)\"").find(text)?.groupValues?.get(1)
    }

    @org.junit.After
    fun clearKey() { System.clearProperty("luzia.key.KEY_GET_STREAM_API") }

    @Test
    fun aPersonFoundByUsernameOpensTheirChat() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        System.setProperty("luzia.key.KEY_GET_STREAM_API", "key")
        val own = runBlocking { sessions.createGuestSession(0) }!!
        runBlocking { sessions.saveFullUserSession(co.landero.luzia.foundation.networking.session.model.CreateTokenResponse(own.refreshToken, own.accessToken, own.sessionId, own.masterUserId, null)) }
        val boToken = call("POST", "auth/guest", "{\"nickname\":\"Bo\"}", null, "token")!!
        val bo = call("PATCH", "user/profile", "{\"username\":\"Bobcat\"}", boToken, "masterUserId")!!
        val service = InMemoryChatService().also { settings.server.chatService = it }
        val client = ChatClient.Builder("key").service(service).build()
        client.connectUser(User(id = own.masterUserId!!), "token").execute()
        client.channel("messaging", "friends").create(listOf(own.masterUserId!!, bo), mapOf("name" to "Friends")).execute()

        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.navController.navigate(Landing(LandingDestinations.CHATS))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String, text: String? = null): SemanticsNode {
            repeat(200) {
                find(root.semanticsOwner.unmergedRootSemanticsNode, tag, text)?.let { return it }
                Thread.sleep(50)
                looper.idleFor(Duration.ofMillis(100))
            }
            error("no $tag $text")
        }
        node("chatsNewChat").config[SemanticsActions.OnClick].action!!.invoke()
        node("newChatRow", "Friends")
        node("newChatSearch").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bob"))
        node("newChatRow", "Bo").config[SemanticsActions.OnClick].action!!.invoke()
        repeat(200) {
            if (!activity.navController.currentDestination!!.hasRoute(GetStreamChatDetail::class)) {
                Thread.sleep(50)
                looper.idleFor(Duration.ofMillis(100))
            }
        }
        val entry = activity.navController.currentBackStackEntry!!
        assertTrue(activity.navController.previousBackStackEntry!!.destination.hasRoute(NewChat::class))
        assertTrue(entry.destination.hasRoute(GetStreamChatDetail::class))
        val channel = client.channel("messaging", entry.toRoute<GetStreamChatDetail>().channelId).query().execute().getOrThrow()
        assertEquals(setOf(own.masterUserId!!, bo), channel.members.map { it.user.id }.toSet())
    }
}
