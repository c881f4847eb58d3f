/*
 * Turns the Stream chat client into a stream of client states. The client is obtained once. Two
 * flows then run side by side: one connects the profile's chat user while nobody is connected, and
 * the other maps the client's current user to Loading or Ready. A failed connect emits FailedState
 * while the user stream keeps running.
 */
package clients

import chat.state2.ClientState
import chat.state2.FailedState
import chat.state2.LoadingState
import chat.state2.ReadyState
import com.google.firebase.messaging.UserProfileUseCase
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import user.profile.UserProfile

/**
 * The Stream chat client once a user is connected to it, with the filter of that user's messaging
 * channels.
 */
class GetConnectedClientUseCase @JvmOverloads constructor(
    // The graph passes the user's profile use case: that profile's chat identity is connected.
    private val userProfileUseCase: UserProfileUseCase? = null,
    private val chatClient: () -> ChatClient = ChatClient::instance,
) {
    /**
     * Loading while no user is connected, then Ready; Failed when the client was never built or the
     * signed-in user's connect fails.
     * A sign-out goes back to Loading.
     */
    fun observe(): Flow<ClientState> = flow {
        // If the client lookup throws IllegalStateException, the flow emits Failed and completes,
        // so a collector must collect again to retry.
        val client = try {
            chatClient()
        } catch (e: IllegalStateException) {
            emit(FailedState)
            return@flow
        }
        // While nobody is connected, the signed-in user's profile (streamUserId, streamToken) connects its user.
        val connecting = userProfileUseCase?.invoke()?.transform<UserProfile?, ClientState> { profile ->
            val id = profile?.streamUserId
            val token = profile?.streamToken
            // The current-user check stops a repeated profile emission from connecting again once
            // a user is on. Without a profile use case nothing connects, and only a user already
            // connected elsewhere is observed.
            if (id != null && token != null && client.getCurrentUser() == null) {
                if (client.connectUser(User(id = id, name = profile.displayName.orEmpty(),
                    image = profile.avatarURL.orEmpty()), token).await().isFailure) emit(FailedState)
            }
        } ?: emptyFlow()
        // merge interleaves both flows, so a Failed from the connect attempt can be followed by
        // Loading or Ready from the user flow.
        emitAll(
            merge(connecting, client.clientState.user
                .map { user -> if (user == null) LoadingState else ReadyState(client, channelsOf(user.id)) }
                .distinctUntilChanged())
        )
    }

    /**
     * Example: for user id u1, this filter matches channels of type messaging whose members
     * include u1.
     */
    private fun channelsOf(userId: String): FilterObject =
        Filters.and(Filters.eq("type", "messaging"), Filters.`in`("members", listOf(userId)))
}
