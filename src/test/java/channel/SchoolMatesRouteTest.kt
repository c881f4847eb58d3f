/*
 * Drives the SchoolMates route in a Robolectric host against the ApiStubServer. Over plain HTTP,
 * the device's guest and two guests on other device keys each get a school name. The route is then
 * opened and its semantics tree is searched by test tag and text: only the guest with the matching
 * school may appear, and its back action must return the controller to Profile. A polling loop
 * alternates real sleeps, which give the HTTP threads time, with advancing the main looper, which
 * lets replies be handled and the screen recompose.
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
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.SchoolMates
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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

/** The SchoolMates route: the mates the API names for the user's school are listed (others not); back closes the route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class SchoolMatesRouteTest {
    /**
     * Collects Text values depth-first with each parent before its children, so a row with a name
     * over a handle gives [name, handle] in that order.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Depth-first search that returns the first node whose TestTag equals tag, or null if no node
     * has it.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    private val http = OkHttpClient()
    /**
     * Sends one JSON request to the server's base URL with the device-key header and returns the
     * body text. A bearer header is added only when token is non-null. For example,
     * call("auth/guest", "POST", null, "{}", "mate") posts an empty object with no Authorization
     * header.
     */
    private fun call(path: String, method: String, token: String?, body: String, device: String = "test-device"): String {
        val request = Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", device)
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .method(method, body.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }
    /**
     * Creates a guest under its own device key, then PATCHes that guest's profile with the given
     * JSON, so each device key is a separate user on the server.
     */
    private fun user(device: String, profile: String) =
        call("user/profile", "PATCH", JSONObject(call("auth/guest", "POST", null, "{}", device)).getString("token"), profile)

    @Test
    fun listsTheMatesOfTheUsersSchoolAndBackCloses() {
        // setup() runs create, start and resume, so the first composition has run and
        // navController is set.
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // runCatching swallows any failure here; the await below is what checks that a session
        // came about.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        // At most 200 rounds, each sleeping 50 ms of real time and advancing the main looper 100
        // ms, so about 10 s of sleeping in all. It returns quietly when the condition never holds
        // and leaves the failure to the assertions.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        await { sessions.userSession != null }
        // The device user's school; the first other guest shares this exact name and the second
        // does not.
        call("user/profile", "PATCH", sessions.userSession!!.accessToken, """{"schoolName":"North High"}""")
        user("mate", """{"schoolName":"North High","nickname":"Ana","username":"ana"}""")
        user("other", """{"schoolName":"South High","nickname":"Bo","username":"bo"}""")

        activity.navController.navigate(SchoolMates)
        // The content view's first child is the ComposeView that setContent added, and that view's
        // first child is the Compose root that owns the semantics.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Read again on every call, because the tree changes as the screen recomposes.
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        await { find(tree(), "schoolMate") != null }
        assertEquals(listOf("Ana", "@ana"), texts(find(tree(), "schoolMate")!!))
        // Checked across the whole screen, not just the tagged row, so the other school's guest
        // shows nowhere.
        assertTrue("Bo" !in texts(tree()))

        // Calls the node's click action directly instead of dispatching a touch.
        find(tree(), "schoolMatesBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(Profile::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
