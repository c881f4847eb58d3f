/*
 * Walks the profile fill wizard for a full user from the greeting to its end, answering each step
 * through semantics actions on tagged nodes, then reads the profile back from the test server.
 * Every action is followed by a polling wait, usually for the single submit button to be enabled,
 * because steps load and validate off the main thread. Pronoun index 1 and privacy index 1 must
 * reach the server as SHE_HER and PRIVATE.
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
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import account.UserType
import java.time.Duration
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

/** The ProfileFill wizard's last steps: the picked pronoun and then the picked visibility are saved (a non-student in between); the completed step's button leaves for Landing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileFillPronounStepTest {
    /**
     * Text strings of a node and all its descendants, parent first; editable field contents are
     * not read, so typed values never match.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Every node with the tag, in tree order, so an index picks a fixed position among a step's
     * options.
     */
    private fun all(n: SemanticsNode, tag: String): List<SemanticsNode> =
        listOfNotNull(n.takeIf { n.config.getOrNull(SemanticsProperties.TestTag) == tag }) + n.children.flatMap { all(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun thePickedPronounIsSavedAndTheWizardEnds() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).apply { recordFilteredEvents() }.sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 rounds of real sleep plus 100 ms of looper time; it returns without failing on
        // timeout.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        await { sessions.userSession != null }
        // The profile endpoints are for signed-up users: the session becomes a full user's.
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        // Navigation waits until the stored session reports a full user, so the wizard starts
        // after the change has reached userSession.
        await { sessions.userSession?.userType == UserType.FULL_USER }
        activity.navController.navigate(ProfileFill(ProfileFillPolicy.PROFILE_FILL))
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        // True only when exactly one submit exists and it has no Disabled property; none, two or a
        // disabled button all give false.
        fun enabled() = all(tree(), "profileFillSubmit").singleOrNull()?.config?.contains(SemanticsProperties.Disabled) == false
        // Sets the first tagged field's text through its SetText action, as text input would;
        // throws if the tag is absent.
        fun type(tag: String, text: String) = all(tree(), tag)[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        fun submit() = all(tree(), "profileFillSubmit")[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The greeting, then the picture step: "no picture".
        await { "Hi!" in texts(tree()) }
        submit()
        await { all(tree(), "profilePicture").size == 3 }
        // Index 2 of the three choices is "no picture", accepted by the picture step's own submit
        // rather than the wizard's.
        all(tree(), "profilePicture")[2].config[SemanticsActions.OnClick].action!!.invoke()
        await { all(tree(), "profilePictureSubmit").singleOrNull()?.config?.contains(SemanticsProperties.Disabled) == false }
        all(tree(), "profilePictureSubmit")[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The background step: the loaded profile's (the first) is kept.
        await { all(tree(), "profileFillBackground").isNotEmpty() && enabled() }
        submit()
        await { all(tree(), "profileFillName").isNotEmpty() }
        type("profileFillName", "Pro")
        await { enabled() }
        submit()
        await { all(tree(), "profileFillUsername").isNotEmpty() }
        type("profileFillUsername", "pronountester")
        await { enabled() }
        submit()
        await { all(tree(), "profileFillBirthday").isNotEmpty() }
        // Given in year-month-day form.
        type("profileFillBirthday", "2000-01-02")
        await { enabled() }
        submit()
        // The options come with the loaded profile, after the step's title.
        await { "What are your pronouns?" in texts(tree()) && all(tree(), "profileFillPronoun").size == 4 }
        all(tree(), "profileFillPronoun")[1].config[SemanticsActions.OnClick].action!!.invoke()
        await { enabled() }
        submit()
        // The student step: not a student.
        await { all(tree(), "profileFillStudentNo").isNotEmpty() }
        // This step has no submit here: clicking "no" alone moves on to the privacy step.
        all(tree(), "profileFillStudentNo")[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The privacy step: "Only friends", saved with its "Save" button.
        await { "Who can see your profile" in texts(tree()) }
        // The step shows the loaded profile's visibility first; a choice made before that is replaced.
        await { all(tree(), "profileFillPrivacy").any { it.config.getOrNull(SemanticsProperties.Selected) == true } }
        all(tree(), "profileFillPrivacy")[1].config[SemanticsActions.OnClick].action!!.invoke()
        await { enabled() }
        submit()
        // The completed step's button ends the wizard.
        await { all(tree(), "profileFillPrivacy").isEmpty() && enabled() }
        submit()
        await { activity.navController.currentDestination!!.hasRoute(Landing::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Landing::class))
        // Reads the profile straight from the test server with the current access token, bypassing
        // the app's repositories.
        val profile = (java.net.URL(settings.server.baseUrl + "user/profile").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer " + sessions.userSession!!.accessToken) }.inputStream.reader().readText()
        assertEquals("SHE_HER", org.json.JSONObject(profile).getString("pronouns"))
        assertEquals("PRIVATE", org.json.JSONObject(profile).getString("privacy"))
    }
}
