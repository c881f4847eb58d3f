/*
 * Wraps the push token API call so that a failed upload surfaces as an exception.
 */
package pushtoken

import co.landero.luzia.core.notifications.core.data.api.UpdatePushTokenRequest
import notifications.api.PushTokenApi

/** Sends the device's push token to the backend. */
class PushTokenRepository(val api: PushTokenApi) {

    /** Uploads [token]; a null token tells the backend to stop pushing to this device. */
    suspend fun updateToken(token: String?) {
        val response = api.updatePushToken(UpdatePushTokenRequest(fcmSubscriptionToken = token))
        // A non-2xx status throws IllegalStateException naming the code; for example, a 500
        // response gives a message ending in HTTP 500.
        check(response.isSuccessful) { "Push token upload failed: HTTP ${response.code()}" }
    }
}
