/*
 * Bundles the connected-client use case, the profile source and a dispatcher for
 * FetchChannelsAction to read. Invoking it builds an action for the given minimum and runs it at
 * once.
 */
package app.chat.sync

import clients.GetConnectedClientUseCase
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import network.errors.AvatarResult

/**
 * Lists the user's enabled chat channels with more than a given number of members (the work is
 * [FetchChannelsAction]); the success value is the List of channels.
 */
class FetchGetStreamChannelsUseCase(
    val clientUseCase: GetConnectedClientUseCase,
    val profileSource: UserProfileUseCase,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * Each call builds a fresh FetchChannelsAction, and nothing is kept between calls.
     */
    suspend operator fun invoke(minMemberCount: Int): AvatarResult = FetchChannelsAction(this, minMemberCount)()
}

/** The channels the user shares with at least one other member. */
internal suspend fun fetchChannels(useCase: FetchGetStreamChannelsUseCase): AvatarResult = useCase(1)
