/*
 * Starts NavHostActivity under Robolectric with the API pointed at an ApiStubServer, then takes
 * the NavigationRouteRecorder out of the activity's generated component. The first test waits for
 * the recorder's state flow to gain a collector, checks MobileAds and that there is exactly one
 * collector, destroys the activity and waits for the count to drop to zero. The second waits for
 * Landing as the only recorded route, pushes a personality destination and waits for ChatDetail.
 * All waits are bounded polls that sleep and idle the main looper, because the work runs on other
 * threads.
 */
package co.landero.luzia

import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.ComponentImpl
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.ui.NavHostActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.NavigationRouteRecorder
import stubserver.ApiStubServer

/** Starting NavHostActivity sets up the ad SDKs and tracks navigation until the activity goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LuziaApplication::class, sdk = [35])
class AdsStartTest {
    companion object {
        private lateinit var server: ApiStubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiStubServer()
            // These properties must be in place before Robolectric builds the application for the
            // first test, which is why they are set in @BeforeClass.
            System.setProperty("luzia.api.baseUrl", server.baseUrl)
            for (key in listOf("KEY_GET_STREAM_API", "KEY_AMPLITUDE")) System.setProperty("luzia.key.$key", "start-test")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clearing the same properties keeps them from leaking into test classes that run
            // later in the same JVM.
            System.clearProperty("luzia.api.baseUrl")
            for (key in listOf("KEY_GET_STREAM_API", "KEY_AMPLITUDE")) System.clearProperty("luzia.key.$key")
            server.close()
        }
    }

    @Test
    fun startingTheHostStartsTheAdsAndTrackingEndsWithTheActivity() {
        // A background SDK thread can fail under Robolectric; a default handler that only prints
        // keeps that failure from ending the run.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        // Robolectric runs no content providers, so Firebase is initialized by hand before the
        // activity starts.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(NavHostActivity::class.java).setup()
        val component = controller.get().generatedComponent() as ComponentImpl
        // The cast to MutableStateFlow exposes subscriptionCount, which is how the test sees
        // whether tracking is collecting the routes.
        val routes = (component.provideRouteRecorderProvider.get() as NavigationRouteRecorder).state as MutableStateFlow
        // The SDKs are set up on the IO dispatcher; tracking then collects the recorded routes.
        repeat(200) { if (routes.subscriptionCount.value == 0) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        // The poll gives up after 200 rounds of 100 ms, about 20 s, without failing; these
        // assertions are what fail if tracking never started.
        assertTrue(MobileAds.isInitialized())
        assertEquals(1, routes.subscriptionCount.value)
        // Destroying the activity should cancel the collector, which the poll below waits for at
        // 50 ms a round.
        controller.destroy()
        repeat(200) { if (routes.subscriptionCount.value != 0) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(0, routes.subscriptionCount.value)
    }

    @Test
    fun theHostRecordsTheRoutesItNavigatesTo() {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in $thread: $e") }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val recorded = ((activity.generatedComponent() as ComponentImpl).provideRouteRecorderProvider.get() as NavigationRouteRecorder).state
        // The recorder's state is the list of entries navigated to, in order; a single entry at
        // Landing is the start.
        repeat(200) { if (recorded.value.isEmpty()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(recorded.value.single().destination.hasRoute<Landing>())
        // A personality chat named by the launching intent is opened by the host's NavController.
        activity.initialDestinationResolver.pushDestination("personalities/luzia", null)
        // Polls up to 200 rounds of 50 ms, about 10 s, for the last recorded entry to become
        // ChatDetail.
        repeat(200) { if (!recorded.value.last().destination.hasRoute<ChatDetail>()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(recorded.value.last().destination.hasRoute<ChatDetail>())
    }
}
