/*
 * Client state holding the chat client and its channel filters. Two ReadyStates are equal when
 * both the client and the filters are equal.
 */
package chat.state2

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.FilterObject

class ReadyState(
    val client: ChatClient,
    val filters: FilterObject,
) : ClientState() {
    /**
     * Any other ClientState, or null, is never equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is ReadyState -> client == other.client &&
                filters == other.filters
        else -> false
    }

    override fun hashCode(): Int {
        var result = client.hashCode()
        result = 31 * result + filters.hashCode()
        return result
    }

    override fun toString(): String = "Ready(client=$client, filters=$filters)"
}
