/*
 * Retrofit declarations for moderation and group-channel endpoints, each marked @Authenticated.
 * The three moderation calls return a plain Response<Unit>, which does not throw on HTTP error
 * statuses, so callers must check isSuccessful themselves. The channel calls return an EitherNet
 * ApiResult whose failure side is typed as ErrorDto. createChannel, joinChannel and addMembers all
 * answer with a CreateChannelResponse and are marked @Retryable, but leaveChannel is not.
 */
package app.sharing.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import networking.Authenticated
import com.slack.eithernet.ApiResult
import retrofit2.Response
import co.landero.luzia.core.sharing.data.model.AddMembersRequest
import co.landero.luzia.core.sharing.data.model.BlockUserRequest
import co.landero.luzia.core.sharing.data.model.CreateChannelRequest
import co.landero.luzia.core.sharing.data.model.CreateChannelResponse
import co.landero.luzia.core.sharing.data.model.ReportMessageRequest
import co.landero.luzia.core.sharing.data.model.ReportUserRequest
import co.landero.luzia.foundation.networking.model.ErrorDto
import retry.Retryable

interface GroupApi {
    @Authenticated
    @POST("moderation/message/flag")
    suspend fun reportMessage(@Body reportMessageRequest: ReportMessageRequest): Response<Unit>

    @Authenticated
    @POST("moderation/user/flag")
    suspend fun reportUser(@Body reportUserRequest: ReportUserRequest): Response<Unit>

    @Authenticated
    @PUT("user/block")
    suspend fun blockUser(@Body blockUserRequest: BlockUserRequest): Response<Unit>

    @Authenticated
    @Retryable
    @POST("groups/stream-channel")
    suspend fun createChannel(@Body request: CreateChannelRequest): ApiResult<CreateChannelResponse, ErrorDto>

    @Authenticated
    @Retryable
    @POST("groups/join/{channelId}")
    suspend fun joinChannel(
        @Path("channelId") channelId: String
    ): ApiResult<CreateChannelResponse, ErrorDto>

    /**
     * Yields Unit on success, so callers learn only whether the call succeeded or which ErrorDto
     * came back.
     */
    @Authenticated
    @POST("groups/leave/{channelId}")
    suspend fun leaveChannel(@Path("channelId") channelId: String): ApiResult<Unit, ErrorDto>

    @Authenticated
    @Retryable
    @POST("groups/add-members/{channelId}")
    suspend fun addMembers(
        @Path("channelId") channelId: String,
        @Body request: AddMembersRequest
    ): ApiResult<CreateChannelResponse, ErrorDto>
}
