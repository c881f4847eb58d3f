/*
 * Declares suspending Retrofit endpoints for the custom-besties resource: listing, creating and
 * updating with a shared LannoTorRequest body, and fetching one by id. Each returns an EitherNet
 * ApiResult, so callers branch on success or failure, with ErrorDto as the typed error.
 */
package app.personality.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import co.landero.luzia.features.personality.data.models.lannotor.CreateBestieResponse
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorDTO
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorRequest
import co.landero.luzia.features.personality.data.models.lannotor.CustomBestiesDTO
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto
import cache.CacheExpiry
import cache.CacheControl as CacheResponse
import com.slack.eithernet.DecodeErrorBody
import networking.Authenticated
import com.slack.eithernet.ApiResult

interface LannoTorApi {
    @GET("custom-besties")
    @CacheResponse(expiry = CacheExpiry.HOUR_12)
    @DecodeErrorBody
    @Authenticated
    suspend fun getCustomBesties(): ApiResult<CustomBestiesDTO, ErrorDto>

    /**
     * PATCH and POST use the same path and body type; PATCH yields an EmptyResponse, while POST
     * returns a CreateBestieResponse.
     */
    @DecodeErrorBody
    @PATCH("custom-besties")
    @Authenticated
    suspend fun updateLannoTor(@Body request: LannoTorRequest): ApiResult<EmptyResponse, ErrorDto>

    @DecodeErrorBody
    @POST("custom-besties")
    @Authenticated
    suspend fun createLannoTor(@Body request: LannoTorRequest): ApiResult<CreateBestieResponse, ErrorDto>

    /**
     * The id fills the path segment, so id "x1" requests custom-besties/x1.
     */
    @DecodeErrorBody
    @GET("custom-besties/{lannoTorId}")
    @Authenticated
    suspend fun getLannoTor(@Path("lannoTorId") lannoTorId: String): ApiResult<LannoTorDTO, ErrorDto>
}
