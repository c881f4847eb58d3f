/*
 * Keeps the chat client's connection and user state in state flows. They start offline, not
 * initialized and with no user, and the setters replace the current values.
 */
package chat.state

import chat.api.ClientState
import chat.logging.TaggedLogger
import chat.logs.getLazyLogger
import chat.network.NetworkTracker
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the client's initialization, connection and user state.
 */
internal class ClientStateHolder(private val networkStateProvider: NetworkTracker) : ClientState {
    /**
     * The logger is created lazily, on the first connection-state change.
     */
    private val logState: Lazy<TaggedLogger> = getLazyLogger("Chat:ClientState")
    private val initializationState = MutableStateFlow(InitializationState.NOT_INITIALIZED)
    private val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Offline)
    private val user = MutableStateFlow<User?>(null)

    /**
     * Only the Connected variant counts, so every other connection state gives false.
     */
    fun isConnected(): Boolean = connectionState.value is ConnectionState.Connected

    /**
     * Exposes the same flow read-only, so only setConnectionState changes it.
     */
    val connectionStateFlow: StateFlow<ConnectionState> = connectionState

    internal fun setConnectionState(connectionState: ConnectionState) {
        logState.value.d { "[setConnectionState] state: $connectionState" }
        // The change is logged before it is applied; a StateFlow emits nothing when the new value
        // equals the current one.
        this.connectionState.value = connectionState
    }

    internal fun setUser(user: User) {
        this.user.value = user
    }
}
