/*
 * Runs the whole host activity under Robolectric against a local stub API server and checks what
 * happens when the session is cleared while Landing is showing. The companion starts the server
 * once for the class. It points a base-URL system property at the server and sets two key
 * properties before any test, then clears them all afterwards. The test reads the route history
 * that the activity's route recorder keeps. It pumps the main looper until Landing is on top,
 * clears the session through the application graph, then pumps until Signup is on top.
 */
package app.home

import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppComponent
import app.di.ComponentImpl
import co.landero.luzia.LuziaApplication
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.Signup
import co.landero.luzia.ui.NavHostActivity
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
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

/** A session that ends while Landing is open (sign-out elsewhere) takes the host to Signup (HomeViewModel's PlaybackMonitor). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LuziaApplication::class, sdk = [35])
class HostSessionTest {
    /**
     * Shared by every test in the class: start runs once before them and stop once after.
     */
    companion object {
        private lateinit var server: ApiStubServer
        /**
         * Each of these keys is given the value "t" in start and removed in stop.
         */
        private val props = listOf("luzia.key.KEY_GET_STREAM_API", "luzia.key.KEY_AMPLITUDE")

        @JvmStatic @BeforeClass
        fun start() {
            server = ApiStubServer()
            System.setProperty("luzia.api.baseUrl", server.baseUrl)
            props.forEach { System.setProperty(it, "t") }
        }

        @JvmStatic @AfterClass
        fun stop() {
            (props + "luzia.api.baseUrl").forEach { System.clearProperty(it) }
            server.close()
        }
    }

    @Test
    fun endedSessionOpensSignup() {
        // Uncaught exceptions on any thread are only printed to stderr from here on.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        // Creates the default FirebaseApp on the Robolectric application before the activity is
        // built.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        // Reads the recorder's state, a list of back-stack entries whose last element is the
        // current destination.
        val recorded = ((activity.generatedComponent() as ComponentImpl).provideRouteRecorderProvider.get() as NavigationRouteRecorder).state
        // Polls up to 200 rounds of 50 ms sleep plus a main-looper idle, about 10 s at most. It
        // returns silently on timeout, and rounds after success do nothing.
        fun waitFor(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        waitFor { recorded.value.lastOrNull()?.destination?.hasRoute<Landing>() == true }
        // waitFor never fails by itself, so this assertion is what catches a timeout.
        assertTrue(recorded.value.last().destination.hasRoute<Landing>())
        // The session repository comes from the application-level graph, not from the activity's
        // component read above.
        val graph = (RuntimeEnvironment.getApplication() as LuziaApplication).generatedComponent() as AppComponent
        runBlocking { graph.sessionRepository().clearSession() }
        // Signup's animation asks for frames without end, so the looper runs one task at a time from here.
        repeat(600) { if (!recorded.value.last().destination.hasRoute<Signup>()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).runOneTask() } }
        // After at most 600 single tasks with 20 ms sleeps, Signup must be the top route.
        assertTrue(recorded.value.last().destination.hasRoute<Signup>())
    }
}
