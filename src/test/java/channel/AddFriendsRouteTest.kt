/*
 * Runs the GetStreamAddFriends route in RouteHostActivity against the server from
 * RouteTestSettings. Users and profiles are set up with direct HTTP calls through call(), and the
 * route is opened with a group id and the ids already in the chat. The Compose UI is then driven
 * through semantics nodes found by test tag. The first test swaps the analytics router's first
 * provider for a reflective proxy, reads filtered search events from the component, and checks the
 * members the server records plus the final destination. The second test points the server at an
 * empty chat service so that the add fails.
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
import co.landero.luzia.core.navigation.usersession.GetStreamAddFriends
import co.landero.luzia.core.navigation.usersession.Profile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration

/**
 * The GetStreamAddFriends route: schoolmates not yet in the chat are listed; the checked one is added and the route
 * closes; a refused add shows its error and the route stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class AddFriendsRouteTest {
    /**
     * A depth-first search for the first node with this test tag; null when absent.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /** Calls the stand-in API; answers the body's "key" value. */
    private fun call(method: String, path: String, body: String, token: String?, key: String): String? {
        // The device key is built from the body text, so requests with different bodies send
        // different keys.
        val request = Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", "device-$body")
            .method(method, body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        val text = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        // Takes the first string value for key from the response with a regex; it returns null
        // when the key is missing or its value is not a quoted string.
        return Regex("\"$key\"\\s*:\\s*\"([^\"]*)\"").find(text)?.groupValues?.get(1)
    }

    @Test
    fun aCheckedSchoolmateIsAddedToTheChatAndTheRouteCloses() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // The !! fails right here if no guest session comes back.
        val own = runBlocking { sessions.createGuestSession(0) }!!
        // The graph's analytics: its first tracker (Firebase) is swapped for a recorder of actions.
        val actions = mutableListOf<Any>()
        val router = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).analyticsRouterProvider.get()
        // Reflection reaches AnalyticsRouter's private providers list and replaces entry 0 in
        // place. The proxy answers getConfig with a fixed provider type, records each trackRevenue
        // call as a pair of its first two arguments, and returns null for every other method.
        @Suppress("UNCHECKED_CAST") (analytics.AnalyticsRouter::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(router) as MutableList<Any>)[0] =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics2.AnalyticsTracker::class.java)) { _, m, a ->
                if (m.name == "getConfig") analytics.ProviderType.FIREBASE else { if (m.name == "trackRevenue") actions.add(a[0] to a[1]); null }
            }
        // Two schoolmates of the user: one is already in the chat.
        val mates = listOf("Ana", "Ben").map { name ->
            val token = call("POST", "auth/guest", "{\"nickname\":\"$name\"}", null, "token")!!
            // Each mate gets its own guest token and then a school profile with a username. The
            // returned masterUserId is the id used in row tags and group members.
            call("PATCH", "user/profile", "{\"schoolName\":\"School\",\"username\":\"$name\"}", token, "masterUserId")!!
        }
        // The user's own profile joins the same school, which makes the other two schoolmates.
        call("PATCH", "user/profile", "{\"schoolName\":\"School\"}", own.accessToken, "masterUserId")
        val looper = shadowOf(Looper.getMainLooper())
        // 15 rounds of a 50 ms sleep and 100 ms of looper time each: about 0.75 s of real waiting
        // and 1.5 s of looper time.
        fun settle() = repeat(15) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        looper.idle()
        // The second mate is passed as already in group-1, so only the first should be listed.
        activity.navController.navigate(GetStreamAddFriends("group-1", listOf(mates[1])))
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)
        // Returns the first non-null result of get within 200 tries, or null, so a caller's !! is
        // where a timeout fails.
        fun <T> await(get: () -> T?): T? { repeat(200) { get()?.let { return it }; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }; return null }
        assertNull(node("addFriend_" + mates[1]))
        val searches = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).recordFilteredEvents()
        // Two texts are set but only one event is expected, the one for the three-letter query.
        node("addFriendsSearch")!!.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("An"))
        node("addFriendsSearch")!!.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Ana"))
        await { searches.firstOrNull() }
        // A search of three or more characters is reported with its result count.
        assertEquals(listOf("username_search_state" to mapOf("result_count" to 1, "entry_point" to "chat_list")), searches.map { (it as app.tasks.LegacyMigrator).let { e -> e.primary to e.secondary } })
        // Each row's tag is addFriend_ followed by the mate's masterUserId.
        await { node("addFriend_" + mates[0]) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        node("addFriendsConfirm")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // takeIf keeps the result null until the server lists members for group-1 and navigation
        // has reached Profile, so both are awaited together.
        await { settings.server.addedMembers["group-1"]?.takeIf { activity.navController.currentDestination!!.hasRoute(Profile::class) } }
        assertEquals(listOf(mates[0]), settings.server.addedMembers["group-1"])
        // The check and the confirm are reported.
        assertEquals(listOf<Any>(app.ui6.MemberSelected.SELECTED to mapOf(analytics.AnalyticsParam.Type to "student"),
            app.ui6.AddMembersConfirm.CONFIRM to mapOf(analytics.AnalyticsParam.Count to 1)), actions)
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }

    @Test
    fun aRefusedAddShowsTheErrorAndTheRouteStays() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val own = runBlocking {
            ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
                .createGuestSession(0)
        }!!
        // A nested call: the token from auth/guest authorizes the profile update, and the
        // masterUserId that update returns becomes ana.
        val ana = call("PATCH", "user/profile", "{\"schoolName\":\"School\"}",
            call("POST", "auth/guest", "{\"nickname\":\"Ana\"}", null, "token"), "masterUserId")!!
        call("PATCH", "user/profile", "{\"schoolName\":\"School\"}", own.accessToken, "masterUserId")
        // The chat service holds no such group, so the add is refused.
        settings.server.chatService = io.getstream.chat.android.client.internal.InMemoryChatService()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the main-looper work queued by setup before navigating.
        looper.idle()
        // No ids are passed as already in the chat, so every schoolmate can be checked.
        activity.navController.navigate(GetStreamAddFriends("messaging:gone", emptyList()))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView)
            .getChildAt(0) as RootForTest
        fun node(tag: String) = find(root.semanticsOwner.unmergedRootSemanticsNode, tag)
        fun <T> await(get: () -> T?): T? {
            repeat(200) { get()?.let { return it }; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
            return null
        }
        await { node("addFriend_$ana") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // A click before Confirm is enabled would have no effect, so the wait is for the Disabled
        // property to be gone.
        await { node("addFriendsConfirm")?.takeIf { SemanticsProperties.Disabled !in it.config } }
        node("addFriendsConfirm")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(await { node("addFriendsError") } != null)
        // No entry for the group shows that the server recorded no add.
        assertNull(settings.server.addedMembers["messaging:gone"])
        assertTrue(activity.navController.currentDestination!!.hasRoute(GetStreamAddFriends::class))
    }
}
