/*
 * Runs the real application against a stub server whose minimum supported version is 99.0.0. It
 * points the API base URL and two keys at the server through system properties for the whole
 * class. It launches NavHostActivity, waits for the initial destination to finish loading and then
 * for a dialog containing the forceUpdate tag. It taps that node and checks that the next activity
 * started carries the store listing URI. The properties are cleared and the server closed once the
 * class is done.
 */
package update

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.landero.luzia.LuziaApplication
import co.landero.luzia.ui.NavHostActivity
import com.google.firebase.FirebaseApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ApiStubServer

/** A version below the server's minimum: the first start's check (no session yet) shows the update dialog, whose button opens the store listing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LuziaApplication::class, sdk = [35])
class ForceUpdateTest {
    companion object {
        lateinit var server: ApiStubServer

        @JvmStatic @BeforeClass
        fun start() {
            // 99.0.0 makes the app's version count as below the minimum.
            server = ApiStubServer(minimumSupportedVersion = "99.0.0")
            // Set in @BeforeClass, before the test's application is created, so the app already
            // reads the server's URL and the keys at start.
            System.setProperty("luzia.api.baseUrl", server.baseUrl)
            // Both keys get a non-empty value; SecureStorageImpl returns an empty string for an
            // unset key.
            for (key in listOf("KEY_GET_STREAM_API", "KEY_AMPLITUDE")) System.setProperty("luzia.key.$key", "t")
        }

        @JvmStatic @AfterClass
        fun stop() {
            for (key in listOf("luzia.api.baseUrl", "luzia.key.KEY_GET_STREAM_API", "luzia.key.KEY_AMPLITUDE")) System.clearProperty(key)
            server.close()
        }
    }

    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    /**
     * Depth-first through view groups: returns the first view that implements RootForTest, or null
     * when none does.
     */
    private fun rootIn(v: android.view.View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootIn(g.getChildAt(it)) } }

    @Test
    fun unsupportedVersionShowsTheUpdateDialog() {
        // Exceptions thrown on other threads are printed to stderr by this JVM-wide handler.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        // FirebaseApp is initialized on the test's application before the activity is built.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        // At most 200 checks: while data is loading, sleep 100 ms and run the main looper; once
        // loading ends, the remaining rounds do nothing.
        repeat(200) { if (activity.initialDestinationResolver.isDataLoading.value) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        shadowOf(Looper.getMainLooper()).idle()
        // The config check can be slow while other test JVMs load the machine.
        repeat(400) {
            // The latest dialog may be null or not yet composed, and the tree is looked up again
            // in every round.
            val dialogRoot = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { rootIn(it) }
            // Up to 400 rounds of 50 ms; once the tag is found, the remaining rounds do nothing.
            if (dialogRoot?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, "forceUpdate") } == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }
        // If no dialog ever appeared, this line throws NullPointerException before the assertion.
        val root = rootIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!
        val button = find(root.semanticsOwner.unmergedRootSemanticsNode, "forceUpdate")
        assertTrue(button != null)
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        // nextStartedActivity takes the first activity started since the tap; with none, the data
        // string is null and the comparison fails.
        assertEquals("market://details?id=co.landero.luzia", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
