/*
 * Checks that the ChatDetail route shows a connectivity banner while the device has no network,
 * and that its Retry hides it once the network is back. The Robolectric ConnectivityManager shadow
 * first drops the active network's capabilities, and later gives them back with a Wi-Fi transport.
 * The test finds the banner by test tag and steps the main looper in timed rounds until the
 * expected state is reached.
 */
package channel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.landero.luzia.core.navigation.usersession.ChatDetail
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Offline, the chat shows the connectivity banner; once the network is back, its Retry hides it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ChatConnectivityBannerTest {
    /**
     * Depth-first search by TestTag, returning the first matching node or null.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun offlineBannerGoesAwayOnRetryWhenTheNetworkIsBack() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null capabilities on the active network make the device read as offline before the chat
        // is opened.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 200 rounds of a 50 ms sleep followed by advancing the paused main looper by 100 ms
        // of virtual time; it returns without failing on timeout.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        fun banner() = find(root.semanticsOwner.unmergedRootSemanticsNode, "connectivityBanner")

        activity.navController.navigate(ChatDetail(personalityId = "LuzIA", isLannoTor = false))
        await { banner() != null }
        assertNotNull(banner())
        // Capabilities are restored with a Wi-Fi transport before Retry is pressed, so the recheck
        // that Retry triggers finds a network; pressing Retry while still offline would leave the
        // banner in place.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // Retry is taken to be the banner's first direct child that has a click action.
        banner()!!.children.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        await { banner() == null }
        assertNull(banner())
    }
}
