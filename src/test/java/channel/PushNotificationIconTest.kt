/*
 * Builds the push service with Robolectric, hands it a data-only message and reads the posted
 * notification back from the NotificationManager's shadow.
 */
package channel

import android.app.NotificationManager
import android.content.Context
import co.landero.luzia.ui.notificationpush.PushNotificationService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** With real bitmap decoding (as on a device) the push service decodes its large icon and shows the notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNotificationIconTest {
    @get:Rule val settings = RouteTestSettings()

    @Test
    fun aPushWithTitleAndBodyIsShown() {
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        // Title and body travel only as data keys; the builder's argument is the recipient.
        service.onMessageReceived(RemoteMessage.Builder("t").setData(mapOf("notification_title" to "Luzia", "notification_body" to "Hola")).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted; android.title is the key
        // Notification uses for its title extra.
        assertEquals("Luzia", shadowOf(manager).allNotifications.single().extras.getString("android.title"))
    }
}
