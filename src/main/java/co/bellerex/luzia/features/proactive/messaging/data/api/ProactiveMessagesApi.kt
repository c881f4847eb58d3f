/*
 * Declares two suspend calls to the proactive messages endpoints, and each returns an EitherNet
 * ApiResult instead of throwing on HTTP errors.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api

import co.bellerex.luzia.features.proactive.messaging.data.api.models.MessageAckRequest
import co.bellerex.luzia.features.proactive.messaging.data.api.models.ProactiveMessagesResponseDto
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import com.slack.eithernet.DecodeErrorBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Proactive messages: the ones waiting for the user, and the acknowledgement of those delivered. */
interface ProactiveMessagesApi {
    /**
     * DecodeErrorBody makes EitherNet parse a non-success response body into ErrorDto, which is
     * reached through the HTTP failure case of the result.
     */
    @GET("proactive-messages")
    @DecodeErrorBody
    suspend fun getProactiveMessages(): ApiResult<ProactiveMessagesResponseDto, ErrorDto>

    /**
     * The request is serialized as the POST body, and a success carries only EmptyResponse.
     */
    @POST("proactive-messages/acknowledge")
    @DecodeErrorBody
    suspend fun acknowledge(@Body request: MessageAckRequest): ApiResult<EmptyResponse, ErrorDto>
}
