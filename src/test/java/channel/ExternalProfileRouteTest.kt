/*
 * Opens another user's profile and checks that it shows the nickname, the @-prefixed username and
 * the school name set on the server. It then opens the route for an id the server doesn't know and
 * checks that navigation ends on the Profile route. Setup matches the other profile checks: one
 * guest gets its profile over HTTP, and the app's own session is promoted to a full user before
 * any navigation. Screen content is read by flattening every Text value in the semantics tree.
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
import app.di.AppComponent
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import account.UserType
import co.landero.luzia.core.navigation.usersession.ExternalProfile
import co.landero.luzia.core.navigation.usersession.Profile
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The ExternalProfile route: another user's profile as the API has it; a profile that cannot be loaded leaves the route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ExternalProfileRouteTest {
    /**
     * Collects Text values depth first, the node's own before its children's. A node without Text
     * adds nothing, so a tree with no text yields an empty list.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Returns the first node, parent before children, whose TestTag equals tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Like the request helpers in the neighbouring files, but the device key is a parameter; both
     * calls here pass the same one. A null token omits Authorization and a null body sends none. A
     * missing response body throws.
     */
    private fun call(path: String, method: String, token: String?, body: String?, device: String): String {
        val request = Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", device)
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun showsTheOtherUsersProfileAndAnUnknownUserLeaves() {
        // The response's token and masterUserId fields are read below; getString throws if either
        // is absent.
        val guest = JSONObject(call("auth/guest", "POST", null, "{}", "ana"))
        call("user/profile", "PATCH", guest.getString("token"), """{"nickname":"Ana","username":"ana","schoolName":"North High","privacy":"PUBLIC"}""", "ana")
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // A failure here is swallowed by runCatching; the await below is what confirms a session
        // exists.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 checks, each followed by 50 ms of sleep and 100 ms of looper time; it gives up
        // silently and leaves the assertion to fail.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        await { sessions.userSession != null }
        // Other users' profiles are for signed-up users only: the session becomes a full user's.
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        await { sessions.userSession?.userType == UserType.FULL_USER }
        // The Compose root under the content view's ComposeView, whose semantics tree holds the
        // texts read below.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Reads the root node again on every call, so each check sees the screen as it is now.
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode

        activity.navController.navigate(ExternalProfile(guest.getString("masterUserId")))
        // The school name appears only once the profile has loaded, so it is the wait condition.
        // The assertion prints every text found, which helps when one is missing.
        await { "North High" in texts(tree()) }
        assertTrue(texts(tree()).toString(), texts(tree()).containsAll(listOf("Ana", "@ana", "North High")))

        // Removes the first profile entry first, so the destination checked below is the one left
        // beneath the second route once it leaves.
        activity.navController.popBackStack()
        // The API knows no such user: the view model's retry event leaves the route.
        activity.navController.navigate(ExternalProfile("nobody"))
        // Waits until the unknown id has taken navigation back to a Profile destination.
        await { activity.navController.currentDestination!!.hasRoute(Profile::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
