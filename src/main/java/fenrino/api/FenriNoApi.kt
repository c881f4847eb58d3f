/*
 * Retrofit interface for two authenticated GET endpoints under flows. Each returns an EitherNet
 * ApiResult, and error bodies are decoded into ErrorDto.
 */
package fenrino.api

import cache.CacheControl as CachePolicy
import com.slack.eithernet.DecodeErrorBody
import cache.CacheExpiry as Expiry

import co.landero.luzia.fenrino.data.models.AvailableDynamicFlowsDTO
import co.landero.luzia.fenrino.data.models.FenriNoDTO
import co.landero.luzia.foundation.networking.model.ErrorDto

import networking.Authenticated as ApiEndpoint
import com.slack.eithernet.ApiResult

import retrofit2.http.GET
import retrofit2.http.Path

interface FenriNoApi {
    /**
     * One flow is fetched by flowId, and its cache policy keeps the response for 12 hours; the
     * flow list has no cache annotation.
     */
    @GET("flows/{flowId}")
    @ApiEndpoint
    @DecodeErrorBody
    @CachePolicy(expiry = Expiry.HOUR_12)
    suspend fun getFenriNo(@Path("flowId") flowId: String): ApiResult<FenriNoDTO, ErrorDto>

    @GET("flows")
    @ApiEndpoint
    @DecodeErrorBody
    suspend fun getAvailableFlows(): ApiResult<AvailableDynamicFlowsDTO, ErrorDto>
}
