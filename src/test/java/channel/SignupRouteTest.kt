/*
 * Exercises the Signup route's Continue button with a device Google account set through system
 * properties and the ApiStubServer behind the graph. continueAsNewGuest resets the session to a
 * fresh guest, opens Signup, lets the first frames run, taps Continue and returns the session's
 * user id. The tests then poll the navigation controller, the semantics tree and the session
 * repository. The first test signs up, checks the wizard and the server's profile, then signs in
 * again as a new guest and expects the same user. The second sets a client id the server refuses
 * and expects the error text, an enabled button and a guest session.
 */
package channel

import account.UserType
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
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.Signup
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.GoogleAccountSheet

/**
 * The Signup route's Continue with the device's Google account (GoogleAccountSheet) against the stand-in server:
 * a new guest signs up and the wizard opens; signed out, the same account signs in to the same user and lands on
 * the landing screen. A token the API refuses shows the sign-in error and the button works again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class SignupRouteTest {
    /**
     * Collects Text values depth-first with each parent before its children.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * The first node in depth-first order that has a click action and whose subtree text includes
     * text, so a clickable container is found before the label inside it.
     */
    private fun button(n: SemanticsNode, text: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { button(it, text) }

    @get:Rule
    val settings = RouteTestSettings()

    private lateinit var activity: RouteHostActivity
    /**
     * Built on first use, after activity is set, and installs the Facebook-tracker recorder at
     * that moment.
     */
    private val component by lazy { ((activity.application as RouteTestApp).generatedComponent() as AppComponent).apply { recordFilteredEvents() } }
    private val sessions by lazy { component.sessionRepository() }
    /**
     * Shadow of the main looper, taken once when the test instance is created.
     */
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * One round: a 50 ms sleep, then at most 300 ready tasks run one at a time, so the round ends
     * even while work keeps being posted.
     */
    private fun settle() { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
    /**
     * At most 200 rounds, about 10 s of sleeping; it returns early once done holds and never fails
     * by itself.
     */
    private fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
    /**
     * The content view's first child is the ComposeView, and its first child is the Compose root.
     */
    private fun tree() = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest)
        .semanticsOwner.unmergedRootSemanticsNode

    /**
     * Finds the node tagged containerLogin, searching the current tree by default.
     */
    private fun login(n: SemanticsNode = tree()): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == "containerLogin") n else n.children.firstNotNullOfOrNull { login(it) }

    /** A new guest on this device opens Signup and taps Continue. */
    private fun continueAsNewGuest(): String {
        // clearSession comes first, so the guest created next is a new user on the server rather
        // than the one already signed in.
        runBlocking { sessions.clearSession(); sessions.createGuestSession(0) }
        // Waits until the repository exposes the new session.
        await { sessions.userSession != null }
        // Signup() is opened only once the guest session exists.
        activity.navController.navigate(Signup())
        await { login() != null }
        // The screen's effects (its credential manager) start with the first frames, before a user could tap.
        repeat(5) { settle() }
        // Clicks the first clickable node inside the login container whose text includes Continue.
        button(login()!!, "Continue")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Read right after the tap with no looper turn in between, so it is the session current at
        // that moment.
        return sessions.userSession!!.masterUserId!!
    }

    @Test
    fun aNewAccountSignsUpToTheWizardAndSignsInAgainToTheSameUser() {
        // Name and email of the device's Google account; RouteTestSettings.after clears both.
        System.setProperty(GoogleAccountSheet.NAME, "Ana Lima")
        System.setProperty(GoogleAccountSheet.EMAIL, "ana.lima@example.com")
        // Built after the account properties are set, so they are in place before the screen first
        // asks for them.
        activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val guest = continueAsNewGuest()
        // Waits for the wizard's first route.
        await { activity.navController.currentDestination!!.hasRoute(ProfileFill::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileFill::class))
        // The guest became the full user; the greeting has the account's name.
        assertEquals(UserType.FULL_USER, sessions.userSession!!.userType)
        // Same id as the guest, so sign-up turned the guest into the full user instead of making a
        // new one.
        assertEquals(guest, sessions.userSession!!.masterUserId)
        // The greeting is awaited, since it appears after the profile has loaded.
        await { "Hi, Ana Lima" in texts(tree()) }
        assertTrue("Hi, Ana Lima" in texts(tree()))
        // The birthday, as the wizard's birthday step saves it.
        runBlocking { component.profileRepository().updateProfile(UserProfileUpdateRequest(birthdate = "2000-05-17")) }
        // Read straight from the server with the session's token, so the email checked is the one
        // the server stored.
        val profile = Request.Builder().url(settings.server.baseUrl + "user/profile").header("Authorization", "Bearer " + sessions.userSession!!.accessToken)
        assertEquals("ana.lima@example.com", OkHttpClient().newCall(profile.build()).execute().use { JSONObject(it.body!!.string()).getString("email") })

        // Signed out, another guest on the device: the same account signs in to the same user (name and birthdate known).
        assertFalse(continueAsNewGuest() == guest)
        // The landing screen (notifications being off, their prompt opens over it).
        fun landed() = activity.navController.currentBackStack.value.any { it.destination.hasRoute(Landing::class) }
        // Searches the whole back stack, because the notifications prompt can be the current
        // destination over Landing.
        await { landed() }
        assertTrue(landed())
        // The second guest's sign-in ends on the first user's id, as a full user.
        assertEquals(guest, sessions.userSession!!.masterUserId)
        assertEquals(UserType.FULL_USER, sessions.userSession!!.userType)
    }

    @Test
    fun aRefusedTokenShowsTheSignInErrorAndStopsTheSpinner() {
        System.setProperty(GoogleAccountSheet.NAME, "Ana Lima")
        System.setProperty(GoogleAccountSheet.EMAIL, "ana.lima@example.com")
        // The app is set up with another web client id than the API's: the API refuses the account's ID token.
        System.setProperty("luzia.key.KEY_GOOGLE_WEB_CLIENT_ID", "another-web-client")
        // Built after the client-id override, so the graph reads the other client id.
        activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        continueAsNewGuest()
        // The error text is awaited in the whole tree.
        await { "The sign-in server failed. Please try again." in texts(tree()) }
        assertTrue("The sign-in server failed. Please try again." in texts(tree()))
        // Waits until the Continue button no longer carries the Disabled property.
        await { button(login()!!, "Continue")?.config?.contains(SemanticsProperties.Disabled) == false }
        assertFalse(button(login()!!, "Continue")!!.config.contains(SemanticsProperties.Disabled))
        assertTrue(activity.navController.currentDestination!!.hasRoute(Signup::class))
        // Still a guest, so the refused token left the session type unchanged.
        assertEquals(UserType.GUEST, sessions.userSession!!.userType)
        // The server's request log must contain the POST to user/challenges.
        assertTrue("POST user/challenges" in settings.server.requests)
    }
}
