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
import co.landero.luzia.core.navigation.usersession.ProfileFill
import co.landero.luzia.core.navigation.usersession.Signup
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
import testsupport.GoogleAccountSheet

/** The Signup route: Continue with the device's Google account signs a new guest up (the wizard opens). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class SignupRouteTest {
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    private fun clickable(n: SemanticsNode, text: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { clickable(it, text) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun aNewAccountSignsUpToTheWizard() {
        System.setProperty(GoogleAccountSheet.NAME, "Ana Lima")
        System.setProperty(GoogleAccountSheet.EMAIL, "ana.lima@example.com")
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).apply { recordFilteredEvents() }.sessionRepository()
        val looper = shadowOf(Looper.getMainLooper())
        fun settle() { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
        runBlocking { sessions.createGuestSession(0) }
        await { sessions.userSession != null }
        val guest = sessions.userSession!!
        activity.navController.navigate(Signup())
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        await { clickable(tree(), "Continue") != null }
        println("Signup: " + texts(tree()))
        clickable(tree(), "Continue")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.navController.currentDestination!!.hasRoute(ProfileFill::class) }
        println("After: " + texts(tree()) + " " + settings.server.requests)
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileFill::class))
        assertEquals(UserType.FULL_USER, sessions.userSession!!.userType)
        assertEquals(guest.masterUserId, sessions.userSession!!.masterUserId)
    }
}
