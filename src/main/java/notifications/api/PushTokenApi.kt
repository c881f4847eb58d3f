package notifications.api

import co.landero.luzia.core.notifications.core.data.api.UpdatePushTokenRequest
import network.http.Endpoint
import network.http.RequestPayload
import network.response.ResponseWrapper

/**
 * Sends the device push token to the backend; the response body is Unit, so only success or
 * failure matters.
 */
interface PushTokenApi {

    @Endpoint("user/messaging-tokens")
    suspend fun updatePushToken(
        @RequestPayload updatePushTokenRequest: UpdatePushTokenRequest,
    ): ResponseWrapper<Unit>

}
