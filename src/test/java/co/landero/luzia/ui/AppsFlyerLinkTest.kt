/*
 * Starts NavHostActivity with group chats switched on through a system property, waits for
 * Landing, then emits the same Invite event twice into the AnalyticsEventHub taken from the
 * application's component. The route recorder from the activity's component tells how many Invite
 * destinations were navigated to, one after the first event and still one after the second.
 */
package co.landero.luzia.ui

import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di.AppComponent
import app.di.ComponentImpl
import app.models.AnalyticsEventHub
import co.landero.luzia.LuziaApplication
import co.landero.luzia.core.navigation.usersession.Invite
import co.landero.luzia.core.navigation.usersession.Landing
import com.google.firebase.FirebaseApp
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

/** An AppsFlyer group invite opens Invite once while group chats are on; the same invite again does not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LuziaApplication::class, sdk = [35])
class AppsFlyerLinkTest {
    companion object {
        private lateinit var server: ApiStubServer
        /**
         * All three are set to "true" in start and cleared together with luzia.api.baseUrl in
         * stop.
         */
        private val props = listOf("luzia.key.KEY_GET_STREAM_API", "luzia.key.KEY_AMPLITUDE", "luzia.flag.group_chats_enabled")

        @JvmStatic @BeforeClass
        fun start() {
            server = ApiStubServer()
            System.setProperty("luzia.api.baseUrl", server.baseUrl)
            props.forEach { System.setProperty(it, "true") }
        }

        @JvmStatic @AfterClass
        fun stop() {
            (props + "luzia.api.baseUrl").forEach { System.clearProperty(it) }
            server.close()
        }
    }

    @Test
    fun groupInviteLinkOpensInviteOnce() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val recorded = ((activity.generatedComponent() as ComponentImpl).provideRouteRecorderProvider.get() as NavigationRouteRecorder).state
        // Polls up to 200 rounds of 50 ms, about 10 s, and returns without failing; the assertion
        // after each call decides the outcome.
        fun waitFor(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        waitFor { recorded.value.isNotEmpty() }
        assertTrue(recorded.value.last().destination.hasRoute<Landing>())
        val hub = ((RuntimeEnvironment.getApplication() as LuziaApplication).generatedComponent() as AppComponent)
            .appsFlyerInitializeUseCaseProvider.get() as AnalyticsEventHub
        val invites = { recorded.value.count { it.destination.hasRoute<Invite>() } }
        // An invite for the group messaging:g1; the second emission below carries identical
        // values, so it is a repeat of this one.
        hub.events.tryEmit(app.models.Invite("messaging:g1", "Friends", "3", null))
        waitFor { invites() > 0 }
        assertEquals(1, invites())
        hub.events.tryEmit(app.models.Invite("messaging:g1", "Friends", "3", null))
        // waitFor { false } always runs all 200 rounds, about 10 s, giving a second navigation
        // time to show up before the count is checked.
        waitFor { false }
        assertEquals(1, invites())
    }
}
