package clients

import chat.state2.ClientState
import chat.state2.FailedState
import chat.state2.LoadingState
import chat.state2.ReadyState
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The Stream chat client once a user is connected to it, with the filter of that user's messaging
 * channels.
 */
class GetConnectedClientUseCase @JvmOverloads constructor(
    private val chatClient: () -> ChatClient = ChatClient::instance,
) {
    /**
     * Loading while no user is connected, then Ready; Failed when the client was never built.
     * A sign-out goes back to Loading.
     */
    fun observe(): Flow<ClientState> = flow {
        val client = try {
            chatClient()
        } catch (e: IllegalStateException) {
            emit(FailedState)
            return@flow
        }
        emitAll(
            client.clientState.user
                .map { user -> if (user == null) LoadingState else ReadyState(client, channelsOf(user.id)) }
                .distinctUntilChanged()
        )
    }

    private fun channelsOf(userId: String): FilterObject =
        Filters.and(Filters.eq("type", "messaging"), Filters.`in`("members", listOf(userId)))
}
