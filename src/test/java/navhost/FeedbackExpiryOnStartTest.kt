/*
 * Starts the real host activity over a stub API server and checks that only old messages lose
 * their feedback ids. Class setup points the base URL at the stub and sets two placeholder keys as
 * system properties; teardown clears them and closes the server. The test seeds the chat database
 * through the app's component, launches the activity, and polls until the expiry has run.
 */
package navhost

import android.os.Looper
import app.di.AppComponent
import app.message.MessageEntity
import app.message.MessageType
import co.landero.luzia.LuziaApplication
import co.landero.luzia.ui.NavHostActivity
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ApiStubServer

/** The host's start expires the feedback ids of messages older than six hours (app.home.CacheExpiryEffect). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LuziaApplication::class, sdk = [35])
class FeedbackExpiryOnStartTest {
    companion object {
        lateinit var server: ApiStubServer

        @JvmStatic @BeforeClass
        fun start() {
            server = ApiStubServer()
            System.setProperty("luzia.api.baseUrl", server.baseUrl)
            for (key in listOf("KEY_GET_STREAM_API", "KEY_AMPLITUDE")) System.setProperty("luzia.key.$key", "t")
        }

        @JvmStatic @AfterClass
        fun stop() {
            for (key in listOf("luzia.api.baseUrl", "luzia.key.KEY_GET_STREAM_API", "luzia.key.KEY_AMPLITUDE")) System.clearProperty(key)
            server.close()
        }
    }

    /**
     * Only the text, the time and the feedback id vary; "fb-" plus the text lets the assertion
     * tell the two messages apart.
     */
    private fun message(text: String, time: Long) =
        MessageEntity(0, "LuzIA", text, null, true, true, false, MessageType.Text, null, time, "fb-$text", null, null, false, false, null, null, null, null)

    @Test
    fun startClearsOnlyTheOldFeedbackIds() {
        // Exceptions on background threads are printed instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val dao = ((RuntimeEnvironment.getApplication() as LuziaApplication).generatedComponent() as AppComponent).getChatDao()
        val now = System.currentTimeMillis()
        // Seven hours back is 25,200,000 ms, past the six-hour cutoff; one hour back is 3,600,000
        // ms, within it.
        runBlocking { dao.saveMessage(message("old", now - 7 * 3_600_000L)); dao.saveMessage(message("new", now - 3_600_000L)) }
        Robolectric.buildActivity(NavHostActivity::class.java).setup()
        fun feedback() = runBlocking { dao.getAllMessages() }.associate { it.text to it.feedbackId }
        // Runs up to 200 rounds of a 50 ms sleep and a looper idle, and does nothing more once the
        // old id reads null.
        repeat(200) { if (feedback()["old"] != null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(mapOf("old" to null, "new" to "fb-new"), feedback())
    }
}
