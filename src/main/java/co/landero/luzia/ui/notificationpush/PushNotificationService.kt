/*
 * Handles Firebase Cloud Messaging traffic: a data message can send a chat message, show a
 * messaging-style notification, or both, and each new token is uploaded to the backend. onCreate
 * has to run first, because it injects the repositories and analytics from the Hilt singleton
 * component, reached through the service component, and creates the channel that every built
 * notification uses. Background work runs on an IO scope whose exception handler swallows
 * failures, and onDestroy cancels that scope. Tapping a notification opens NavHostActivity with an
 * optional deeplink, and dismissing it fires the NotificationDismissReceiver broadcast.
 */
package co.landero.luzia.ui.notificationpush

import analytics.AnalyticsRouter as Analytics
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import notifications.api.PushTokenApi as PushApi
import co.landero.luzia.R
import co.landero.luzia.ui.NavHostActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.ServiceComponent as ServiceComponentImpl
import app.di.AppComponent as SingletonComponentImpl
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pushtoken.PushTokenRepository as MessagingRepository
import app.chat.messages.ChatRepository as NotificationRepository

class PushNotificationService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    @Volatile
    var componentManager: ServiceComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    /**
     * The empty CoroutineExceptionHandler discards any exception thrown by sendTextMessage or
     * updateToken, so a failure does not crash the service.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    private val notificationManager by lazy {
        NotificationManagerCompat.from(this)
    }

    lateinit var messagingApi: MessagingRepository
    lateinit var repository: NotificationRepository
    lateinit var analytics: Analytics

    /**
     * Creates the ServiceComponentManager lazily under double-checked locking on a volatile field,
     * so concurrent first calls share one manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val clickAction = message.data["click_action"]
        // A send happens only when click_action equals the app's package name followed by
        // ".send_message".
        val sendMessageAction = packageName + ".send_message"

        // Both the key checks here and the non-empty checks below must pass, so a present but
        // empty personality_id or text sends nothing.
        if (message.data.containsKey("personality_id") &&
            message.data.containsKey("text") &&
            clickAction == sendMessageAction
        ) {
            val personality = message.data["personality_id"]
            val text = message.data["text"]

            if (!personality.isNullOrEmpty() && !text.isNullOrEmpty()) {
                // The send runs asynchronously, and the notification below is built whether or not
                // it succeeds.
                scope.launch {
                    repository.sendTextMessage(personality, text)
                }
            }
        }

        message.let {
            // Extract the notification payload
            val personality = it.data["personality_id"] ?: "LuzIA"
            val title = it.data["notification_title"]
            val body = it.data["notification_body"]
            val deeplinkUri = it.data["deeplink"]

            // Nothing is shown unless both title and body are non-empty, so a data message can
            // send a chat message without displaying any notification.
            if (!title.isNullOrEmpty() && !body.isNullOrEmpty()) {
                val iconBitmap = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_launcher_luzia_personality
                )!!

                // Populate the Notification.Person with all the data.
                val largeIcon = IconCompat.createWithBitmap(iconBitmap)
                // The title doubles as the sender name that the messaging style shows.
                val person = Person.Builder()
                    .setName(title)
                    .setIcon(largeIcon)
                    .build()

                // Create the Message object first.
                val newMessage = NotificationCompat.MessagingStyle.Message(
                    body,
                    Date().time,
                    person
                )

                // Then create and add the MessagingStyle.
                val messagingStyle = NotificationCompat.MessagingStyle(person)
                messagingStyle.addMessage(newMessage)

                // Format the content pending intent to trigger an Activity
                val intent = Intent(
                    this,
                    NavHostActivity::class.java
                ).apply {
                    // Without a deeplink, data stays null and the activity receives a plain
                    // ACTION_VIEW carrying only the extra.
                    data = deeplinkUri?.let { uri -> Uri.parse(uri) }
                    action = Intent.ACTION_VIEW
                    putExtra("extra_from_notification", true)
                }
                // Intents with the same action, data and component share one PendingIntent for
                // request code 0, and FLAG_UPDATE_CURRENT replaces its extras with the latest
                // ones.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                )

                // Create the builder with all the data
                val builder =
                    NotificationCompat.Builder(
                        this,
                        getString(R.string.default_notification_channel_id)
                    )
                        .setSmallIcon(R.drawable.ic_statusbar_multitulip_filled)
                        .setLargeIcon(iconBitmap)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(
                            NotificationDismissReceiver.getIntent(
                                this
                            )
                        )
                        .setAutoCancel(true)
                        .setStyle(messagingStyle)
                        .setShortcutId(personality)

                val notification = builder.build()

                // A random id keeps each notification separate rather than replacing the previous
                // one; an id that repeats would overwrite the earlier notification.
                notificationManager.notify(
                    Random.nextInt(),
                    notification
                )
            }
        }
    }

    /**
     * The token is uploaded only while POST_NOTIFICATIONS is granted; otherwise it is dropped.
     */
    override fun onNewToken(token: String) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED) {
            scope.launch {
                messagingApi.updateToken(token)
            }
        }
    }

    /**
     * Resolves dependencies once per instance; the plain flag is enough because this private
     * method is called only from onCreate.
     */
    private fun inject() {
        if (!injected) {
            injected = true
            val singletonComponent = (generatedComponent() as ServiceComponentImpl).singletonComponent
            val retrofit = singletonComponent.retrofitProvider.get()
            // The token repository is built here around a Retrofit implementation of PushApi
            // instead of being taken from the component.
            messagingApi = MessagingRepository(retrofit.create(PushApi::class.java))
            repository = singletonComponent.sessionHelper
            analytics = singletonComponent.analyticsProvider.get()
        }
        // super.onCreate() runs here on every call, so onCreate relies on inject for the
        // superclass call.
        super.onCreate()
    }

    override fun onCreate() {
        inject()

        val channelId = getString(R.string.default_notification_channel_id)
        val name: CharSequence = getString(R.string.channel_name)
        val importance = NotificationManagerCompat.IMPORTANCE_HIGH

        val channel =
            NotificationChannel(
                channelId,
                name,
                importance
            )

        // Creating a channel whose id already exists does not add a duplicate, so repeating this
        // on each onCreate leaves a single channel.
        notificationManager.createNotificationChannel(
            channel
        )
    }

    override fun onDestroy() {
        // Cancelling the scope abandons any pending chat send or token upload.
        scope.cancel()
        super.onDestroy()
    }
}
