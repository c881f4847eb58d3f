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

/** The ProfileFill route of ChannelConfig: the name step saves the name and shows the username step; back goes a step back, then leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileFillRouteTest {
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { texts(it) }
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun theNameIsSavedThenTheUsernameStepShowsAndBackLeaves() {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Bounded: a step's loading indicator may animate without end, so the looper is never idled.
        fun settle() = repeat(5) { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        settle()
        // The profile endpoints are for signed-up users: a guest session made a full user's.
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        runBlocking { sessions.createGuestSession(0) }
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        activity.navController.navigate(ProfileFill(ProfileFillPolicy.PROFILE_FILL))
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(find(tree(), "profileFillScreen") != null)
        assertTrue(texts(tree()).contains("Name"))
        find(tree(), "profileFillName")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ana"))
        settle()
        find(tree(), "profileFillSubmit")!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 100) { if (texts(tree()).contains("Choose a username")) break; settle() }
        assertTrue(texts(tree()).contains("Choose a username"))
        val profile = (java.net.URL(settings.server.baseUrl + "user/profile").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer " + sessions.userSession!!.accessToken) }.inputStream.reader().readText()
        assertEquals("Ana", org.json.JSONObject(profile).getString("nickname"))
        // The view model keeps only the letters a username may hold.
        find(tree(), "profileFillUsername")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("José M!"))
        settle()
        assertEquals("JoseM", find(tree(), "profileFillUsername")!!.config[SemanticsProperties.EditableText].text)
        find(tree(), "profileFillBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals("Ana", find(tree(), "profileFillName")!!.config[SemanticsProperties.EditableText].text)
        find(tree(), "profileFillBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
