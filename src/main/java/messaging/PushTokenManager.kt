/*
 * Keeps the push token held by the backend and the Stream push client in step with the device, and
 * records the last uploaded token locally. requestTokenRegistration checks the notification
 * permission, then refreshAndUploadToken fetches a Firebase token only when it is granted. It
 * uploads only when the token differs from the stored one, and a null token means notifications
 * are off.
 */
package messaging

import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util.ContextHelper
import com.google.firebase.messaging.FirebaseMessaging
import app.db.migrations.KeyValueStore as LuziaDataStore
import kotlinx.coroutines.tasks.await
import io.getstream.android.push.firebase.FirebaseMessagingDelegate
import pushtoken.PushTokenRepository
import storage.SecureKey as SecureStorageKey
import storage.SecureStorage

class PushTokenManager(
    private val notificationHelper: ContextHelper,
    private val repo: PushTokenRepository,
    private val secureStorage: SecureStorage,
    private val luziaDataStore: LuziaDataStore
) {
    suspend fun requestTokenRegistration() {
        try {
            // checkNotNull throws when the helper has no context, and the catch below only logs
            // it. refreshAndUploadToken reports its own failures through its Result, so they never
            // reach this catch.
            val arePushNotificationsEnabled = ContextCompat.checkSelfPermission(
                checkNotNull(notificationHelper.context),
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
            refreshAndUploadToken(arePushNotificationsEnabled)
        } catch (e: Exception) {
            Log.d("AssistantApp", "Message token failed due: ${e.message}")
        }
    }

    suspend fun isTokenChanged(token: String?): Boolean {
        val storedToken = luziaDataStore.readEntry(MESSAGING_TOKEN_KEY)
        // A null token counts as unchanged only when the stored value is null too.
        return storedToken != token
    }

    /**
     * runCatching turns any failure, including the awaited token fetch, into a failed Result
     * instead of throwing.
     */
    suspend fun refreshAndUploadToken(areNotificationsEnabled: Boolean): Result<Unit> = runCatching {
        val token = if (areNotificationsEnabled) {
            FirebaseMessaging.getInstance().token.await()
        } else null

        if (isTokenChanged(token)) {
            // A null token is sent too, which tells the backend to stop pushing to this device. The
            // upload comes first and throws when it fails, so nothing is stored and a retry sees
            // the change again.
            repo.updateToken(token)
            if (token == null) {
                luziaDataStore.removeEntry(MESSAGING_TOKEN_KEY)
            } else {
                FirebaseMessagingDelegate.registerFirebaseToken(
                    token,
                    secureStorage.obtainKey(SecureStorageKey.KEY_GET_STREAM_NOTIFICATION)
                )
                // Written last, so a failed upload or Stream registration leaves the old value and
                // the next call retries.
                luziaDataStore.writeEntry(MESSAGING_TOKEN_KEY, token)
            }
        }
    }

    companion object {
        val MESSAGING_TOKEN_KEY = stringPreferencesKey("messaging_token")
    }
}
