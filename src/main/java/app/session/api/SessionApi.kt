/*
 * Declares Retrofit endpoints for guest sign-in, token refresh, challenge creation and config
 * fetching. Each method suspends and returns ApiResult, holding either the typed success body or
 * an ErrorDto. Every call sends the device key in the X-DEVICE-KEY header.
 */
package app.session.api

import cache.CacheExpiry as Duration
import cache.CacheControl as Expiry
import com.slack.eithernet.DecodeErrorBody
import com.slack.eithernet.ApiResult
import co.landero.luzia.foundation.networking.model.ErrorDto
import co.landero.luzia.foundation.networking.session.model.CreateGuestRequest
import co.landero.luzia.foundation.networking.session.model.CreateRefreshTokenRequest
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import co.landero.luzia.foundation.networking.session.model.RetrieveConfigResponse
import co.landero.luzia.foundation.networking.session.model.SignupRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface SessionApi {

    /**
     * DecodeErrorBody makes a failed HTTP response decode its body into ErrorDto instead of giving
     * only a status.
     */
    @POST("auth/guest")
    @DecodeErrorBody
    suspend fun createGuestSession(
        @Header("X-DEVICE-KEY") deviceId: String,
        @Body request: CreateGuestRequest,
    ): ApiResult<CreateTokenResponse, ErrorDto>

    /**
     * Sends the current access token with the refresh body and returns the same
     * CreateTokenResponse as guest sign-in.
     */
    @POST("user/token")
    @DecodeErrorBody
    suspend fun refreshToken(
        @Header("X-DEVICE-KEY") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Body createRefreshTokenRequest: CreateRefreshTokenRequest,
    ): ApiResult<CreateTokenResponse, ErrorDto>

    /**
     * Takes the ID token, access token and device key. Retrofit sends header values exactly as
     * given, so callers must supply any scheme prefix for Authorization.
     */
    @POST("user/challenges")
    @DecodeErrorBody
    suspend fun createChallenge(
        @Header("X-AUTH-TOKEN") idToken: String,
        @Header("X-DEVICE-KEY") deviceId: String,
        @Header("Authorization") accessToken: String,
        @Body request: SignupRequest,
    ): ApiResult<CreateTokenResponse, ErrorDto>

    /**
     * Unlike the other endpoints, it has no DecodeErrorBody and carries the Expiry cache
     * annotation set to Duration.HOUR_12.
     */
    @GET("config")
    @Expiry(expiry = Duration.HOUR_12)
    suspend fun fetchConfig(
        @Header("X-DEVICE-KEY") deviceId: String,
    ): ApiResult<RetrieveConfigResponse, ErrorDto>
}
