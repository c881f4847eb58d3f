/*
 * Sends errors and user identity to Firebase Crashlytics. onError wraps the message and optional
 * cause in a new Throwable and records it as a non-fatal. onResult sets the external device id as
 * the user id and the other ids as custom keys.
 */
package app.analytics2

import analytics.UserIdentification
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTracker: ErrorAnalyticsListener {
    override fun onError(message: String, exception: Exception?) {

        // The wrapping Throwable carries message and has exception as its cause, which may be
        // null.
        FirebaseCrashlytics.getInstance().recordException(
            Throwable(
                message, exception
            ))
    }

    override fun onResult(identity: UserIdentification) {
        // Each field is set only when non-null, so a null leaves the earlier value in place.
        identity.externalDeviceId?.let { ext ->
            FirebaseCrashlytics.getInstance().setUserId(ext)
        }
        identity.masterUserId?.let { m_id ->
            FirebaseCrashlytics.getInstance().setCustomKey("master_user_id", m_id)
        }
        identity.userSessionId?.let { us_id ->
            FirebaseCrashlytics.getInstance().setCustomKey("user_session_id", us_id)
        }
        identity.userAddId?.let { ad_id ->
            FirebaseCrashlytics.getInstance().setCustomKey("ad_id", ad_id)
        }
        identity.defaultBrowser?.let { browser ->
            FirebaseCrashlytics.getInstance().setCustomKey("browser", browser)
        }
    }
}
