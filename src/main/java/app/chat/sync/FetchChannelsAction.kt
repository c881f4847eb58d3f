/*
 * Queries up to 30 channels that the current user is a member of, that have more than
 * minMemberCount members and that are not disabled. The result is either AvatarSuccess holding the
 * channels or AvatarError with FetchChannelsFailed. Before any query it takes the first ready
 * client and the first profile, and it stops with that error when the client or the user's stream
 * id is missing.
 */
package app.chat.sync

import clients.GetConnectedClientUseCase
import chat.state2.ReadyState
import app.chat.sync.FetchGetStreamChannelsUseCase as GamificationRepository
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.result.Result
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import network.errors.Failure as AvatarError
import network.errors.AvatarResult
import network.errors.Success as AvatarSuccess
import solvilia.SolviLiaErrorType

class FetchChannelsAction(
    private val dependencies: GamificationRepository,
    private val minMemberCount: Int
) {
    suspend operator fun invoke(): AvatarResult {
        val client = (dependencies.clientUseCase as GetConnectedClientUseCase)
            .observe()
            .filterIsInstance<ReadyState>()
            .map { it.client }
            .firstOrNull()
        // The first value of the profile source's h() flow, if there is one, supplies
        // streamUserId.
        val profile = (dependencies.profileSource as com.google.firebase.messaging.UserProfileUseCase).h().firstOrNull()
        val streamUserId: String? = profile?.streamUserId

        // Null and empty ids both stop here, so the members filter never gets an empty id.
        if (client == null || streamUserId.isNullOrEmpty()) {
            return AvatarError(SolviLiaErrorType.FetchChannelsFailed, null, null)
        }

        val filter = Filters.and(
            Filters.`in`("members", listOf(streamUserId)),
            Filters.greaterThan("member_count", minMemberCount),
            Filters.eq("disabled", false)
        )

        // The query's own error is dropped, so both failure paths return the same
        // FetchChannelsFailed with null extras.
        return when (val channelsResult = client.queryChannels(
            QueryChannelsRequest(
                filter,
                limit = 30
            )
        ).await()
        ) {
            is Result.Failure -> AvatarError(SolviLiaErrorType.FetchChannelsFailed, null, null)
            is Result.Success -> AvatarSuccess(channelsResult.value)
        }

    }
}
