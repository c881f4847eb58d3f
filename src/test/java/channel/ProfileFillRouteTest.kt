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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ProfileFill route of ChannelConfig: the username step over its view model; back leaves the wizard. */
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
    fun profileFillShowsTheUsernameStepAndBackLeaves() {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Bounded: a step's loading indicator may animate without end, so the looper is never idled.
        fun settle() = repeat(5) { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
        settle()
        activity.navController.navigate(ProfileFill(ProfileFillPolicy.PROFILE_FILL))
        settle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(find(tree(), "profileFillScreen") != null)
        assertTrue(texts(tree()).contains("Choose a username"))
        // The view model keeps only the letters a username may hold.
        find(tree(), "profileFillUsername")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("José M!"))
        settle()
        assertEquals("JoseM", find(tree(), "profileFillUsername")!!.config[SemanticsProperties.EditableText].text)
        find(tree(), "profileFillBack")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }
}
