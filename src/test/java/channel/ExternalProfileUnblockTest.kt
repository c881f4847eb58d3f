/*
 * Checks that another user's profile opens hidden when the app user has blocked them, and that
 * Unblock clears the block on the server and reveals the profile. The target is a guest created
 * and given a public profile over HTTP. The app's own session is created, promoted to a full user,
 * and then used to block that target on the server before the route is opened. Screen state is
 * read through test-tagged semantics nodes, and the server's blocked map is checked after the tap.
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
import account.UserType
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.ExternalProfile
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** ExternalProfile of a user the user blocked: the profile is hidden with Unblock, which unblocks them on the API and shows the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ExternalProfileUnblockTest {
    /**
     * Depth-first lookup of the first node, parent before children, carrying the given TestTag, or
     * null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Blocking HTTP helper with a fixed device key; here the body is always sent. Authorization is
     * added only for a non-null token.
     */
    private fun call(path: String, method: String, token: String?, body: String): String {
        val request = Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", "ana")
            .apply { if (token != null) header("Authorization", "Bearer $token") }.method(method, body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun aBlockedUsersUnblockShowsTheProfile() {
        val guest = JSONObject(call("auth/guest", "POST", null, "{}"))
        // The target user's id, used both for the block request and as the route argument.
        val ana = guest.getString("masterUserId")
        call("user/profile", "PATCH", guest.getString("token"), """{"nickname":"Ana","username":"ana","schoolName":"North High","privacy":"PUBLIC"}""")
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        await { sessions.userSession != null }
        // The promoted session is saved with these same tokens, so own's accessToken is the one
        // used for the block request further down.
        val own = sessions.userSession!!
        runBlocking { sessions.saveFullUserSession(CreateTokenResponse(own.refreshToken, own.accessToken, own.sessionId, own.masterUserId, null)) }
        // Waits until the re-saved session reports a full user before blocking and navigating.
        await { sessions.userSession?.userType == UserType.FULL_USER }
        // The block is set on the server before navigating, so the profile loads already in its
        // blocked state.
        call("user/block", "PUT", own.accessToken, """{"targetMasterUserId":"$ana","blocked":true}""")
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Searches from a freshly read root on each call; returns null while the tag is absent.
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)

        activity.navController.navigate(ExternalProfile(ana))
        // The Unblock button shows that the blocked state has loaded; the hidden marker must be
        // present alongside it.
        await { node("externalProfileUnblock") != null }
        assertNotNull(node("externalProfileHidden"))
        node("externalProfileUnblock")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The hidden marker disappearing is the sign that the unblock finished and the profile is
        // shown.
        await { node("externalProfileHidden") == null }
        // The server's blocked map is keyed by the blocker's masterUserId. After unblocking, the
        // entry must still exist but hold an empty set; a missing entry would compare as null and
        // fail.
        assertEquals(emptySet<String>(), settings.server.blocked[own.masterUserId!!])
        assertEquals(null, node("externalProfileHidden"))
    }
}
