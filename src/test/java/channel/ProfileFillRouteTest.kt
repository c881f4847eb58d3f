/*
 * Drives the profile fill wizard forward from the greeting to the username step and then back out,
 * checking both the screen and what the server stored. The main looper is advanced in bounded
 * rounds of single tasks rather than idled. Steps are found by test tag, pressed through semantics
 * click actions, and each wait takes up to 100 settle rounds. The server profile is read once,
 * after the name step, to check the saved name and background.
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
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ProfileFill route of ChannelConfig: the greeting greets by the profile's name; "no picture" passes the picture step;
 * the picked background is saved; the name step saves the name and shows the username step; back goes a step back, then leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileFillRouteTest {
    /**
     * Collects displayed text and editable field text, parent first, so a field's typed value such
     * as "Ana" is found too.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { texts(it) }
    /**
     * Depth first, parent first: the first node with the tag, or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theNameIsSavedThenTheUsernameStepShowsAndBackLeaves() {
        // Exceptions that reach a thread's top are printed to standard error in place of the
        // previous default handling.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Bounded: a step's loading indicator may animate without end, so the looper is never idled.
        fun settle() = repeat(5) { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        settle()
        // The profile endpoints are for signed-up users: a guest session made a full user's.
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).apply { recordFilteredEvents() }.sessionRepository()
        // Not wrapped in runCatching: a failing guest-session call fails the test here.
        runBlocking { sessions.createGuestSession(0) }
        // Up to 100 settle calls while no session exists; if none appears, the !! below throws.
        repeat(100) { if (sessions.userSession == null) settle() }
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        activity.navController.navigate(ProfileFill(ProfileFillPolicy.PROFILE_FILL))
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(find(tree(), "profileFillScreen") != null)
        // The greeting first (no name yet); its button goes on. Then the picture (photo, avatar, none): "no picture";
        // then the background: the third one is saved; then the name step.
        fun tagged(tag: String, n: SemanticsNode = tree()): List<SemanticsNode> = (if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) listOf(n) else emptyList()) + n.children.flatMap { tagged(tag, it) }
        fun pics() = tagged("profilePicture")
        fun backgrounds() = tagged("profileFillBackground")
        // Each such loop stops early once its condition holds and after 100 rounds otherwise,
        // leaving any failure to the assertion that follows.
        for (i in 0 until 100) { if (texts(tree()).contains("Hi!")) break; settle() }
        find(tree(), "profileFillSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 100) { if (pics().size == 3) break; settle() }
        // "Name" is absent on this step, so its appearance later marks the name step and nothing
        // earlier.
        assertTrue(!texts(tree()).contains("Name"))
        pics()[2].config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        find(tree(), "profilePictureSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Once the profile is loaded, its background (none: the first) is picked and the button enabled.
        for (i in 0 until 100) { if (backgrounds().size == 12 && backgrounds()[0].config.getOrNull(SemanticsProperties.Selected) == true) break; settle() }
        assertTrue(!texts(tree()).contains("Name"))
        backgrounds()[2].config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(true, backgrounds()[2].config.getOrNull(SemanticsProperties.Selected))
        find(tree(), "profileFillSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 100) { if (texts(tree()).contains("Name")) break; settle() }
        assertTrue(texts(tree()).contains("Name"))
        find(tree(), "profileFillName")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ana"))
        settle()
        find(tree(), "profileFillSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 100) { if (texts(tree()).contains("Choose a username")) break; settle() }
        assertTrue(texts(tree()).contains("Choose a username"))
        val profile = (java.net.URL(settings.server.baseUrl + "user/profile").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer " + sessions.userSession!!.accessToken) }.inputStream.reader().readText()
        assertEquals("Ana", org.json.JSONObject(profile).getString("nickname"))
        // The saved URL is the one expected for the third background, index 2.
        assertEquals("https://images.example/bg2%402x.png", org.json.JSONObject(profile).getString("backgroundURL"))
        // The view model keeps only the letters a username may hold.
        find(tree(), "profileFillUsername")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("José M!"))
        settle()
        // Worked example: "José M!" becomes "JoseM", with the accent dropped from é and the space
        // and "!" removed.
        assertEquals("JoseM", find(tree(), "profileFillUsername")!!.config[SemanticsProperties.EditableText].text)
        // Each back press goes one step back: username, then name with "Ana" kept, then twelve
        // backgrounds, then three pictures, then the greeting.
        find(tree(), "profileFillBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals("Ana", find(tree(), "profileFillName")!!.config[SemanticsProperties.EditableText].text)
        find(tree(), "profileFillBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(12, backgrounds().size)
        find(tree(), "profileFillBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(3, pics().size)
        find(tree(), "profileFillBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // The greeting now greets by the saved name.
        for (i in 0 until 100) { if (texts(tree()).contains("Hi, Ana")) break; settle() }
        assertTrue(texts(tree()).contains("Hi, Ana"))
        find(tree(), "profileFillBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // Back from the greeting pops the wizard, leaving Profile as the current destination.
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
