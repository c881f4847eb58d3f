/*
 * Opens the ReferralCode route in the host and checks the referral screen's texts and tagged nodes
 * through the Compose semantics tree. It then waits for the screen to give up and return to
 * Profile. A second test calls ReferralEffectHandler directly with an OpenNativeShare effect and
 * reads the share chooser the activity was asked to start.
 */
package channel

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.landero.luzia.core.navigation.usersession.ReferralCode
import co.landero.luzia.core.navigation.usersession.Profile
import androidx.navigation.NavDestination.Companion.hasRoute
import app.referral.ui.OpenNativeShare
import app.referral.ui.ReferralEffectHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/** The ReferralCode route: the referral screen over ReferralViewModel; without a stored profile it reports the error and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ReferralRouteTest {
    /**
     * Gathers every Text value in the subtree, with a node's own texts before its children's.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    /**
     * Returns the first node with the tag in depth-first order, or null if there is none.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun referralCodeRouteShowsTheReferralScreenAndClosesWhenNoProfileIsStored() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.navController.navigate(ReferralCode)
        looper.idle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Fetched again on every call, so each check sees the tree as it is at that moment.
        fun tree() = root.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(activity.navController.currentDestination!!.hasRoute(ReferralCode::class))
        assertTrue(texts(tree()).containsAll(listOf("Invite your friends", "Share")))
        assertTrue(find(tree(), "referralCode") != null && find(tree(), "referralShare") != null)
        // No signed-in profile: the link loader reports the error (snackbar), then the screen closes.
        repeat(200) { if (!activity.navController.currentDestination!!.hasRoute(Profile::class) || texts(tree()).contains("Invite your friends")) { Thread.sleep(100); looper.idleFor(Duration.ofMillis(200)) } }
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
        assertFalse(texts(tree()).contains("Invite your friends"))
    }

    @Test
    fun shareOpensTheShareSheetWithTheCodeAndLink() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        // A dynamic proxy whose every call returns null gives the handler a ClipboardManager
        // without a system clipboard.
        val clipboard = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClipboardManager::class.java)) { _, _, _ -> null } as ClipboardManager
        // The Unconfined scope runs anything the handler launches on the calling thread at once.
        val handler = ReferralEffectHandler({}, activity, SnackbarHostState(), clipboard, CoroutineScope(Dispatchers.Unconfined), ScrollState(0))
        runBlocking { handler.handle(OpenNativeShare("AB12", "https://example.com/r")) }
        // Robolectric records the activity start instead of performing it; the chooser wraps the
        // share intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is the failure message, so a mismatch prints what was shared.
        assertTrue(text, text.contains("AB12") && text.contains("https://example.com/r"))
    }
}
