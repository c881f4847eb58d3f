/*
 * Gives one lazily created FirebaseAnalytics for the default FirebaseApp, shared across threads.
 */
package firebase.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

internal object FirebaseAnalyticsHolder {
    @Volatile
    private var analytics: FirebaseAnalytics? = null
    private val lock = Any()

    val firebaseAnalytics: FirebaseAnalytics
        get() = analytics ?: synchronized(lock) {
            analytics ?: run {
                // applicationContext checks that the app is not deleted before FirebaseAnalytics gets it.
                val app = FirebaseApp.getInstance()
                val instance = FirebaseAnalytics.getInstance(app.applicationContext)
                analytics = instance
                instance
            }
        }
}
