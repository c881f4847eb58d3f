/*
 * Thin wrapper around ChannelCheckLambda, which receives the use case itself and reads its four
 * public dependencies.
 */
package chat.decision

import app.chat.sync.ChannelCheckLambda
import app.chat.sync.ChannelManager
import app.chat.sync.FetchGetStreamChannelsUseCase
import app.util.ContextHelper
import chat.channel.ChannelResult
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.coroutineScope

/**
 * Decides what "new chat" does: with schoolmates or existing chats the new-chat screen opens
 * ([chat.channel.NoChannel]); otherwise a group channel is made for the user and opened
 * ([chat.channel.OpenChannel]); null when the profile is missing or the channel could not be made.
 * The work is [ChannelCheckLambda].
 */
class NewChatDecisionUseCase(
    val primaryDependency: ContextHelper,
    val secondaryDependency: UserProfileUseCase,
    val gamificationRepository: FetchGetStreamChannelsUseCase,
    val chatRepository: ChannelManager,
) {
    /**
     * coroutineScope makes the call wait for every coroutine the lambda starts in the given scope.
     * A failure in one of them cancels the rest and is rethrown to the caller.
     */
    suspend operator fun invoke(): ChannelResult? = coroutineScope { ChannelCheckLambda(this@NewChatDecisionUseCase)
        .invoke(this) }

    /**
     * Gives the same result as invoke, for callers that want a named call.
     */
    suspend fun execute(): ChannelResult? = invoke()
}
