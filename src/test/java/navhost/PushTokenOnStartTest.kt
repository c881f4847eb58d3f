/*
 * Robolectric tests of push-token handling in the real application, run against a local
 * ApiStubServer. The companion starts one server for the class and publishes its base URL and two
 * key properties as system properties, and stop clears them and closes the server. The first test
 * stores a token, creates a guest session, launches NavHostActivity, then polls until the server
 * has logged the messaging-tokens POST and the stored token is gone. The second closes the server,
 * calls refreshAndUploadToken(false) directly, and checks the token remains. It then starts a new
 * server so later tests still have one.
 */
package navhost

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.db.migrations.KeyValueStore
import app.di.AppComponent
import app.di.ViewModelComponent
import co.landero.luzia.LuziaApplication
import co.landero.luzia.ui.NavHostActivity
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import messaging.PushTokenManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ApiStubServer

/** The host's start reports the notification permission: without it, a stored push token is cleared here and on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LuziaApplication::class, sdk = [35])
class PushTokenOnStartTest {
    companion object {
        /**
         * lateinit because it is set in start and replaced in the second test's finally block.
         */
        lateinit var server: ApiStubServer

        @JvmStatic @BeforeClass
        fun start() {
            server = ApiStubServer()
            // Set before any test runs, so the application reads the stub server's URL.
            System.setProperty("luzia.api.baseUrl", server.baseUrl)
            // Each key is given the value "t".
            for (key in listOf("KEY_GET_STREAM_API", "KEY_AMPLITUDE")) System.setProperty("luzia.key.$key", "t")
        }

        @JvmStatic @AfterClass
        fun stop() {
            // Clears exactly the three properties that start set.
            for (key in listOf("luzia.api.baseUrl", "luzia.key.KEY_GET_STREAM_API", "luzia.key.KEY_AMPLITUDE")) System.clearProperty(key)
            server.close()
        }
    }

    @Test
    fun revokedPermissionClearsTheStoredToken() {
        // Exceptions on other threads are printed to stderr.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        // Firebase is initialised before the activity starts.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val component = (RuntimeEnvironment.getApplication() as LuziaApplication).generatedComponent() as AppComponent
        // Cast to KeyValueStore to get writeEntry and readEntry.
        val store = component.appDataStoreProvider.get() as KeyValueStore
        runBlocking { store.writeEntry(PushTokenManager.MESSAGING_TOKEN_KEY, "old-token") }
        // A signed-in user: the server takes the upload only with a session.
        val sessions = component.sessionRepository()
        runBlocking { sessions.createGuestSession(0) }
        // Polls up to 200 times until userSession is set. There is no assertion if it never is.
        repeat(200) { if (sessions.userSession == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        Robolectric.buildActivity(NavHostActivity::class.java).setup()
        // Keeps idling while the POST is missing or the token is still stored. Once both
        // conditions hold, the remaining iterations do nothing.
        repeat(200) { if (!server.requests.contains("POST user/messaging-tokens") || runBlocking { store.readEntry(PushTokenManager.MESSAGING_TOKEN_KEY) } != null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        // On failure, the message lists every request the server saw.
        assertTrue(server.requests.toString(), server.requests.contains("POST user/messaging-tokens"))
        assertNull(runBlocking { store.readEntry(PushTokenManager.MESSAGING_TOKEN_KEY) })
    }

    @Test
    fun failedClearUploadKeepsTheStoredTokenForALaterTry() {
        val component = (RuntimeEnvironment.getApplication() as LuziaApplication).generatedComponent() as AppComponent
        val store = component.appDataStoreProvider.get() as KeyValueStore
        runBlocking { store.writeEntry(PushTokenManager.MESSAGING_TOKEN_KEY, "old-token") }
        // The server is gone (no network) when the revoked permission is to be sent.
        server.close()
        // The finally block restores a live server and URL even if the refresh throws.
        try {
            // Builds a ViewModelComponent from the app component with a fresh SavedStateHandle and
            // calls the manager directly, without an activity.
            runBlocking { ViewModelComponent.pushTokenManager(ViewModelComponent(component, null, SavedStateHandle())).refreshAndUploadToken(false) }
        } finally { server = ApiStubServer(); System.setProperty("luzia.api.baseUrl", server.baseUrl) }
        // The upload failed, so the token written above must still be stored.
        assertEquals("old-token", runBlocking { store.readEntry(PushTokenManager.MESSAGING_TOKEN_KEY) })
    }
}
