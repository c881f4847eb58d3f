/*
 * Drives the profile edit screen in the host activity against the test server held by the settings
 * rule, then works the school step's view model directly. A guest session becomes a full user's
 * and the server profile is marked as a student before the screen is used. Screens are driven
 * through semantics actions on tagged nodes, and every step polls: real sleeps let background work
 * finish, and the main looper is idled between checks.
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
import analytics.AnalyticsRouter
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertTrue
import onboarding.school.OnQueryChanged
import onboarding.school.OnSchoolSelected
import onboarding.school.ProfileSchoolEvent
import onboarding.school.ProfileSchoolViewModel
import onboarding.school.SchoolSkip
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ProfileEdit's school item opens the school step; its view model lists the country's matching schools and saves the pick. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileEditSchoolTest {
    /**
     * Depth first, parent before children: returns the first node whose test tag equals tag, or
     * null when none in the subtree has it.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * GETs the path with the bearer token and parses the whole body as one JSON object; use closes
     * the response, and a missing body or a non-JSON reply throws.
     */
    private fun call(path: String, token: String) = OkHttpClient().newCall(Request.Builder().url(settings.server.baseUrl + path)
        .header("Authorization", "Bearer $token").build()).execute().use { JSONObject(it.body!!.string()) }

    @Test
    fun searchesAndSavesTheSchool() {
        // Seeded under the default locale's country, lower-cased, before the activity starts, so
        // the school search has two entries to draw on.
        settings.server.schools[Locale.getDefault().country.lowercase()] = mutableListOf(
            mapOf("id" to "s1", "highlighted" to "North High", "address" to "1 Oak St", "city" to "Springfield"),
            mapOf("id" to "s2", "highlighted" to "South Academy", "address" to "2 Elm St", "city" to "Shelbyville"))
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val component = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        component.recordFilteredEvents()
        val sessions = component.sessionRepository()
        // A failed guest-session call is swallowed here; the wait below decides whether a session
        // appeared.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        fun settle() { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) }
        // Up to 200 polls; on timeout it returns without failing, so the next !! or assertion is
        // what reports it.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
        await { sessions.userSession != null }
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        val token = sessions.userSession!!.accessToken
        // The response is closed unread, so this PATCH's success is only seen through the steps
        // that follow.
        OkHttpClient().newCall(Request.Builder().url(settings.server.baseUrl + "user/profile").header("Authorization", "Bearer $token").method("PATCH", okhttp3.RequestBody.create(null, """{"isStudent":true}""")).build()).execute().close()
        // Assumes the content view's first child is a ComposeView whose first child is its compose
        // root; any other layout makes a cast throw.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        fun click(tag: String) = find(tree(), tag)!!.config[SemanticsActions.OnClick].action!!.invoke()

        activity.navController.navigate(ProfileEdit)
        await { find(tree(), "profileEditItem_SCHOOL") != null }
        click("profileEditItem_SCHOOL")
        // The request string names "us", so this wait matches the seeded key only where the
        // default locale's country is US.
        await { find(tree(), "profileSchoolQuery") != null && "GET schools/us" in settings.server.requests }
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileEditItem::class))
        // The rest through the step's view model on a router with no trackers.
        val viewModel = ProfileSchoolViewModel(component.profileRepository(), AnalyticsRouter(emptyList()))
        viewModel.onAction(SchoolSkip)
        // The query has a leading space and is lower case; of the two seeded schools only s1, in
        // Springfield, is expected back.
        viewModel.onAction(OnQueryChanged(" springf"))
        await { viewModel.viewStateStore.state.value.run { !isLoading && schools.isNotEmpty() } }
        assertEquals(listOf("s1"), viewModel.viewStateStore.state.value.schools.map { it.id })
        viewModel.onAction(OnSchoolSelected("s1"))
        viewModel.viewStateStore.state.value.buttonState.onClick()
        // Waits for any event after the button's click, then expects the list to hold exactly one
        // dismiss event.
        await { viewModel.observeState().value.isNotEmpty() }
        assertEquals(listOf(ProfileSchoolEvent.DismissEvent), viewModel.observeState().value)
        // The school's highlighted name, not its id, is what the server profile stores as
        // schoolName.
        assertEquals("North High", call("user/profile", token).optString("schoolName"))
    }
}
