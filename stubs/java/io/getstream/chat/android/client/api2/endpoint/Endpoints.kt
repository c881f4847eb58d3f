// Stand-in for Stream Chat's Retrofit endpoint interfaces (not served by any registry). The app only
// creates them (Retrofit.create) and calls ChannelApi.queryChannels; the other interfaces declare
// nothing more until a caller needs a route.
package io.getstream.chat.android.client.api2.endpoint

import io.getstream.chat.android.client.api2.model.requests.QueryChannelsRequest
import io.getstream.chat.android.client.api2.model.response.QueryChannelsResponse
import io.getstream.chat.android.client.call.RetrofitCall
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ChannelApi {
    @POST("/channels")
    fun queryChannels(
        @Query("connection_id") connectionId: String,
        @Body request: QueryChannelsRequest,
    ): RetrofitCall<QueryChannelsResponse>
}

interface ConfigApi
interface DeviceApi
interface FileDownloadApi
interface GeneralApi
interface GuestApi
interface MessageApi
interface ModerationApi
interface OpenGraphApi
interface PollsApi
interface ThreadsApi
interface UserApi
interface VideoCallApi
