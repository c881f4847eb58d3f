/*
 * Retrofit interface with one suspend POST call that sends a push token update.
 */
package notifications.api

import co.landero.luzia.core.notifications.core.data.api.UpdatePushTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PushTokenApi {

    /**
     * Returning Response<Unit> lets callers read non-2xx statuses rather than catch HTTP
     * exceptions.
     */
    @POST("user/messaging-tokens")
    suspend fun updatePushToken(
        @Body updatePushTokenRequest: UpdatePushTokenRequest,
    ): Response<Unit>

}
