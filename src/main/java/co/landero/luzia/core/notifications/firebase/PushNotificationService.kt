/*
 * Receives Firebase push messages and token refreshes. Each incoming message is logged to
 * Crashlytics and offered to two earlier handlers that may consume it. If neither does, it goes to
 * the push notification manager and is then shown as a high-priority messaging-style notification
 * on the channel created in onCreate. A new token goes to Stream Chat straight away, but to the
 * manager only when notification permission is granted. The manager's coroutine scope is cancelled
 * when the service is destroyed.
 */
package co.landero.luzia.core.notifications.firebase

import Gl.a_2
import analytics.AnalyticsRouter
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toUri
import app.braze.BrazeManager
import co.landero.luzia.foundation.resources.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.analytics2.CrashlyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import grouping.getGroupName
import java.util.Date
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.cancel
import pushnotifications.PushNotificationManager
import securestorage.SecureStorage
import securestorage.SecureStorageKey

@AndroidEntryPoint
class PushNotificationService : FirebaseMessagingService() {
    @Inject
    lateinit var brazeManager: BrazeManager

    @Inject
    lateinit var luziaPushNotificationManager: PushNotificationManager

    @Inject
    lateinit var analytics: AnalyticsRouter

    @Inject
    lateinit var secureStorage: SecureStorage

    @Inject
    lateinit var crashlyticsProvider: CrashlyticsTracker
    /**
     * Lazy, so the compat manager is only created on first use in onCreate, when the service
     * Context is attached.
     */
    private val notificationManager by lazy { NotificationManagerCompat.from(this) }

    override fun onCreate() {
        super.onCreate()
        // This channel id must match the one given to the builder in showNotification; otherwise
        // posted notifications have no channel to appear on.
        val channel = NotificationChannel(
            getString(R.string.push_notification_channel_id),
            getString(R.string.push_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH,
        )
        notificationManager.createNotificationChannel(channel)
    }

    override fun onDestroy() {
        val manager = luziaPushNotificationManager
        // Cancels any coroutines still running in the manager's scope, so work it started does not
        // outlive the service.
        manager.scope.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Logs the id and the whole data map before any handler runs, so a later failure can be
        // matched to its payload.
        crashlyticsProvider.log("Push received: id: ${message.messageId} || data: ${message.data}", null)

        // Only IllegalStateException is caught and logged. Any other exception from the handlers
        // or from building the notification propagates.
        try {
            // Order matters. A message consumed by the first check never reaches Braze, and a
            // message consumed by either check never reaches the manager or showNotification.
            when {
                // Already handled, nothing more to do
                a_2.a(message) -> return

                // Handle Braze notifications via its SDK:
                brazeManager.handleBrazeRemoteMessage(this, message) -> return
            }

            val manager = luziaPushNotificationManager
            manager.handleMessage(message, packageName)

            // Runs after handleMessage for every message not consumed above, but posts nothing
            // unless both title and body are present.
            showNotification(message)
        } catch (e: IllegalStateException) {
            analytics.logError("Push message failed", e)
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        // All fields come from the data payload. personality_id falls back to "LuzIA" and is shown
        // as the notification's sub text.
        val personalityId = remoteMessage.data["personality_id"] ?: "LuzIA"
        val title = remoteMessage.data["notification_title"]
        val body = remoteMessage.data["notification_body"]
        val deeplink = remoteMessage.data["deeplink"]
        val groupId = remoteMessage.data["group_id"]

        // If the title or the body is missing or empty, no notification is shown at all.
        if (!title.isNullOrEmpty() && !body.isNullOrEmpty()) {
            val largeBitmap = BitmapFactory.decodeResource(resources, co.landero.luzia.foundation.resources.R.drawable.logo)!!
            val myPerson = Person.Builder().setName(title).setIcon(IconCompat.c(largeBitmap)).build()
            val messagesStyle = NotificationCompat.MessagingStyle(myPerson).addMessage(body, Date().time, myPerson)
            // Reopens the app's launch activity with the deeplink as its data (null when absent)
            // and the group id, which may also be null.
            val intent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
                data = if (deeplink != null) {
                    deeplink.toUri()
                } else {
                    null
                }
                action = Intent.ACTION_VIEW
                putExtra("group_id", groupId)

                // This extra indicates it came from a notification tap
                putExtra("extra_from_notification", true)
            }
            // A random request code gives each notification its own PendingIntent, so its
            // extras stay those of its own message.
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    Random.nextInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

            // Uses the same channel id as onCreate. The group name comes from getGroupName for
            // this group id, and auto-cancel removes the notification once it is tapped.
            val pushNotification = NotificationCompat.Builder(this, getString(R.string.push_notification_channel_id))
                .setSmallIcon(co.landero.luzia.foundation.resources.R.drawable.ic_logo_legacy)
                .setLargeIcon(largeBitmap)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setGroup(getGroupName(this, groupId))
                .setAutoCancel(true)
                .setStyle(messagesStyle)
                .setSubText(personalityId)
                .build()

            // A random id makes each message add its own notification instead of replacing the
            // previous one.
            notificationManager.notify(
                Random.nextInt(),
                pushNotification,
            )
        }
    }

    override fun onNewToken(token: String) {
        // Runs first and regardless of permission, so Stream Chat gets every new token.
        updateStreamToken(token)

        // Pass the push token on to the backend, but only if the notification
        // permission has been granted already:
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            val manager = luziaPushNotificationManager
            manager.updatePushToken(token)
        }
    }

    /**
     * Updates Stream Chat push token.
     */
    private fun updateStreamToken(token: String) {
        try {
            // The Stream notification key is read from secure storage on every token refresh. An
            // IllegalStateException from the read or the update is logged, not rethrown.
            val key = secureStorage.get(SecureStorageKey.KEY_GET_STREAM_NOTIFICATION)
            a_2.b(token, key)
        } catch (e: IllegalStateException) {
            analytics.logError("Get stream push token fetch failed", e)
        }
    }
}
