package notifications.api

import co.landero.luzia.core.notifications.core.data.api.UpdatePushTokenRequest
import retrofit2.Response as ResponseWrapper
import retrofit2.http.Body as RequestPayload
import retrofit2.http.POST as Endpoint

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
