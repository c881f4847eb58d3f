/*
 * Decides whether to create a default group channel for the current profile. It takes the first
 * value from the secondary dependency's flow and returns null if there is none. It then fetches
 * channels on the repository's dispatcher and returns NoChannel when the profile has any school
 * mates or any channels came back. Otherwise it creates a channel whose topic is the formatted
 * default-group string, and returns OpenChannel with the created value, or null on Failure.
 */
package app.chat.sync

import chat.channel.ChannelResult
import chat.channel.NoChannel
import chat.channel.OpenChannel
import chat.decision.NewChatDecisionUseCase as ChannelDependencies
import app.chat.sync.FetchGetStreamChannelsUseCase as GamificationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import app.analytics4.ResponseMapper
import app.util.ContextHelper
import co.landero.luzia.R
import network.errors.Success
import network.errors.Failure

internal class ChannelCheckLambda(
    private val owner: ChannelDependencies,
) {

    suspend fun invoke(scope: CoroutineScope): ChannelResult? {
        val profile = (owner.secondaryDependency as com.google.firebase.messaging.UserProfileUseCase).h().firstOrNull() ?: return null
        val repository = owner.gamificationRepository as GamificationRepository
        val response = repository.dispatcher.let { dispatcher ->
            withContext(dispatcher) { fetchChannels(repository) }
        }
        // A failed response maps to a null list, so activeCount becomes 0.
        val list = ResponseMapper.getOrNull(response) as List<*>?
        val activeCount = list?.size ?: 0
        // A null schoolMates counts as 0. With 0 mates and 0 channels a channel is created; with 2
        // channels, or 1 mate, NoChannel is returned.
        val hasPeers = (profile.schoolMates ?: 0) > 0
        if (hasPeers || activeCount > 0) return NoChannel

        // A null display name is formatted into the topic as an empty name.
        val name = profile.displayName ?: ""
        val topic = (owner.primaryDependency as ContextHelper).getFormattedString(R.string.channel_group_default, name)
        // The channel is created from the topic alone, with empty member and extra lists and a
        // null argument.
        return when (val result = (owner.chatRepository as ChannelManager).createChannel(topic, emptyList(), null, emptyList())) {
            is Failure -> null
            is Success -> OpenChannel(result.value as String)
        }
    }
}
