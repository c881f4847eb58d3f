/*
 * Declares Retrofit suspend endpoints for the profile, avatar, account, onboarding intents,
 * username search, schools and friends. Most of them return an eithernet ApiResult whose failure
 * side is decoded into ErrorDto through @DecodeErrorBody. The three DELETE calls instead return a
 * plain Retrofit Response<Unit>, whose status the caller reads. Four endpoints also carry
 * FlaggedEndpoint, the import alias of FullUserOnly.
 */
package app.profile.api

import app.chat.FullUserOnly as FlaggedEndpoint

import co.landero.luzia.core.profile.data.api.model.AvatarResponseDto
import co.landero.luzia.core.profile.data.api.model.SchoolsMatesResponseDto
import co.landero.luzia.core.profile.data.api.model.SchoolsResponseDto
import co.landero.luzia.core.profile.data.api.model.SearchUsernameResponseDto
import co.landero.luzia.core.profile.data.api.model.UserIntentsResponseDto
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDto

import com.slack.eithernet.ApiResult
import com.slack.eithernet.DecodeErrorBody

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// Profile API — user profile, account, avatar, schools, friends.
interface UserProfileApi {
    // Profile
    @GET("user/profile")
    @DecodeErrorBody
    @FlaggedEndpoint
    suspend fun getUserProfile(): ApiResult<UserProfileDto, ErrorDto>

    /**
     * masterUserId is substituted into the path segment, and Retrofit URL-encodes it by default.
     */
    @GET("user/{masterUserId}/profile")
    @DecodeErrorBody
    @FlaggedEndpoint
    suspend fun getUserProfileById(@Path("masterUserId") masterUserId: String): ApiResult<UserProfileDto, ErrorDto>

    /**
     * PATCH to the same path as getUserProfile, with the request serialized as the body and a
     * UserProfileDto on success.
     */
    @PATCH("user/profile")
    @DecodeErrorBody
    @FlaggedEndpoint
    suspend fun updateProfile(@Body request: UserProfileUpdateRequest): ApiResult<UserProfileDto, ErrorDto>

    /**
     * Returns Response<Unit>, so the outcome is read from the HTTP status rather than from an
     * ApiResult.
     */
    @DELETE("user/profile/avatar")
    @DecodeErrorBody
    suspend fun deleteAvatar(): Response<Unit>

    /**
     * Request body type is MultipartBody; success yields an AvatarResponseDto, failures decode into
     * ErrorDto.
     */
    @POST("user/profile/avatar-generation")
    @DecodeErrorBody
    suspend fun generateAvatar(@Body body: MultipartBody): ApiResult<AvatarResponseDto, ErrorDto>

    // Account
    @GET("user/check-username")
    @DecodeErrorBody
    suspend fun checkUsername(@Query("username") username: String): ApiResult<EmptyResponse, ErrorDto>

    /**
     * Same DELETE shape as deleteAvatar, sent to the bare user path.
     */
    @DELETE("user")
    @DecodeErrorBody
    suspend fun deleteUser(): Response<Unit>

    /**
     * Same Response<Unit> shape, sent to the user token path.
     */
    @DELETE("user/token")
    @DecodeErrorBody
    suspend fun deleteToken(): Response<Unit>

    // Onboarding intents
    @GET("user/onboarding/intents")
    @DecodeErrorBody
    @FlaggedEndpoint
    suspend fun getOnboardingIntents(): ApiResult<UserIntentsResponseDto, ErrorDto>

    // Social / schools / friends
    @GET("user/social-profiles")
    @DecodeErrorBody
    suspend fun searchUsername(@Query("username") username: String): ApiResult<SearchUsernameResponseDto, ErrorDto>

    /**
     * country fills the path segment and query is sent as q; because query is non-null, an empty
     * query still sends q with no value.
     */
    @GET("schools/{country}")
    @DecodeErrorBody
    suspend fun searchSchools(
        @Path("country") country: String,
        @Query("q") query: String,
    ): ApiResult<SchoolsResponseDto, ErrorDto>

    /**
     * Uses SchoolsMatesResponseDto as its success type.
     */
    @GET("user/friends")
    @DecodeErrorBody
    suspend fun getFriends(): ApiResult<SchoolsMatesResponseDto, ErrorDto>
}
