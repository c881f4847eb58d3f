/*
 * Creates PushNotificationService under Robolectric and calls onMessageReceived with hand-built
 * data maps, reading results from the shadow NotificationManager and from the message DAO in the
 * application's component. A title alone posts nothing; a title with a body posts one notification
 * whose content intent opens NavHostActivity on the deep link with extra_from_notification set,
 * and whose delete intent resolves to NotificationDismissReceiver. Of two messages carrying text,
 * only the one whose click_action is the send_message action stores a message, for personality
 * luzia.
 */
package co.landero.luzia.ui.notificationpush

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.di.AppComponent
import co.landero.luzia.LuziaApplication
import co.landero.luzia.ui.NavHostActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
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
import stubserver.ApiStubServer

/** The manifest's push service: a message with a title and body becomes a notification that opens the host on its deep link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LuziaApplication::class, sdk = [35])
class PushNotificationServiceTest {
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

    @Test
    fun pushShowsANotificationOrSendsTheMessage() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> System.err.println("uncaught: $e") }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // create() runs the service's onCreate, after which exactly one notification channel is
        // expected.
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("luzia_notifications", manager.notificationChannels.single().id)

        // Only notification_title is set, with no body, so nothing should be posted.
        service.onMessageReceived(RemoteMessage.Builder("t").addData("notification_title", "Luzia").build())
        assertEquals(0, manager.allNotifications.size)

        service.onMessageReceived(RemoteMessage.Builder("t").setData(mapOf(
            "notification_title" to "Luzia", "notification_body" to "Hola", "deeplink" to "https://assistant.example/chat")).build())
        // single() also proves the earlier title-only push left no notification behind.
        val shown = manager.allNotifications.single()
        assertEquals("Hola", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // savedIntent is the Intent the PendingIntent was built from, so its component, data and
        // extras can be checked directly.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NavHostActivity::class.java.name, open.component?.className)
        assertEquals(Uri.parse("https://assistant.example/chat"), open.data)
        assertTrue(open.getBooleanExtra("extra_from_notification", false))
        // Dismissing it reaches the manifest's NotificationDismissReceiver.
        val dismiss = shadowOf(shown.deleteIntent).savedIntent
        // queryBroadcastReceivers resolves through the manifest, so this passes only if
        // NotificationDismissReceiver is declared for that intent.
        val receivers = RuntimeEnvironment.getApplication().packageManager.queryBroadcastReceivers(dismiss, 0)
        assertEquals(NotificationDismissReceiver::class.java.name, receivers.single().activityInfo.name)

        // A push whose click action is the app's send_message sends its text to the personality.
        val dao = ((RuntimeEnvironment.getApplication() as LuziaApplication).generatedComponent() as AppComponent).sessionHelper.messageDao
        // A click_action other than send_message must store nothing, which the count for "x" being
        // 0 checks below.
        service.onMessageReceived(RemoteMessage.Builder("t").setData(mapOf("click_action" to "other", "personality_id" to "x", "text" to "hola")).build())
        service.onMessageReceived(RemoteMessage.Builder("t").setData(mapOf(
            "click_action" to "co.landero.luzia.send_message", "personality_id" to "luzia", "text" to "hola")).build())
        // The send completes asynchronously; polls up to 200 rounds of 50 ms, about 10 s, without
        // idling the main looper, so it passes only if the save completes off the main thread.
        repeat(200) { if (runBlocking { dao.countMessages("luzia") } == 0) Thread.sleep(50) }
        assertEquals(1, runBlocking { dao.countMessages("luzia") })
        assertEquals(0, runBlocking { dao.countMessages("x") })
    }
}
