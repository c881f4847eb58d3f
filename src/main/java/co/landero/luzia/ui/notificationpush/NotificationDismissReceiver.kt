/*
 * Records an analytics event whenever the broadcast fired by a dismissed push notification
 * arrives. The companion builds that broadcast as a one-shot, immutable PendingIntent aimed at
 * this app's package. onReceive first resolves the analytics router from the application's Hilt
 * component through inject, then tracks NotificationDismiss with no extra properties. Each
 * receiver instance resolves the router at most once, guarded by a volatile flag and a lock.
 */
package co.landero.luzia.ui.notificationpush

import analytics.AnalyticsRouter
import analytics.ChatActionType
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent as SingletonComponentImpl

class NotificationDismissReceiver : BroadcastReceiver() {
    @Volatile
    var injected = false
    val lock = Any()
    lateinit var analytics: AnalyticsRouter

    /**
     * Double-checked locking: the unlocked read of the volatile flag skips the lock once injected,
     * and the second check inside the lock keeps two callers from both resolving the component.
     */
    fun inject(context: Context, intent: Intent) {
        if (injected) {
            return
        }

        synchronized(lock) {
            if (injected) {
                return
            }

            val applicationContext = context.applicationContext
            val application: Application = Contexts.getApplication(applicationContext)
            // Only an application implementing GeneratedComponentManager can supply the component;
            // any other application type throws, so onReceive fails before tracking anything.
            val applicationComponent = when (application) {
                is GeneratedComponentManager<*> -> application.generatedComponent() as SingletonComponentImpl
                else -> throw IllegalArgumentException(
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. " +
                            "Found: ${application.javaClass}"
                )
            }
            analytics = applicationComponent.analyticsProvider.get()
            // The flag is set only after the router is assigned, so a failure while resolving
            // leaves it false and the next call tries again.
            injected = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)
        analytics.trackEvent(ChatActionType.NotificationDismiss, emptyMap())
    }

    companion object {
        // Broadcast sent to this receiver when the user dismisses a push notification
        fun getIntent(context: Context): PendingIntent {
            val intent = Intent("co.landero.luzia.receiver.NotificationDismissReceiver")
            // Setting the package keeps this implicit action broadcast inside the app.
            intent.setPackage(context.packageName)
            return PendingIntent.getBroadcast(
                context,
                5356,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
