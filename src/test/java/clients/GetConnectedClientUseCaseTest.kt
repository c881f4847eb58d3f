/*
 * Checks how GetConnectedClientUseCase turns a chat client supplier into a flow of states:
 * LoadingState before any user connects, then a ReadyState holding the same client and a filter
 * for the messaging channels that user belongs to, and FailedState alone when the supplier throws.
 */
package clients

import chat.state2.FailedState
import chat.state2.LoadingState
import chat.state2.ReadyState
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GetConnectedClientUseCaseTest {

    @Test
    fun readyOnceAUserIsConnectedWithThatUsersChannels() = runBlocking {
        val client = ChatClient.Builder("key").build()
        val useCase = GetConnectedClientUseCase { client }
        assertEquals(LoadingState, useCase.observe().first())

        client.connectUser(User(id = "u1"), "token").execute()

        // observe() is called again after connectUser, so its first value already reflects the
        // connected user.
        val ready = useCase.observe().first() as ReadyState
        assertSame(client, ready.client)
        assertEquals(
            Filters.and(Filters.eq("type", "messaging"), Filters.`in`("members", listOf("u1"))),
            ready.filters,
        )
    }

    @Test
    fun failedWhenNoClientWasBuilt() = runBlocking {
        val useCase = GetConnectedClientUseCase { throw IllegalStateException("not built") }
        // toList returns only when the flow completes, so this also requires the flow to end right
        // after FailedState.
        assertEquals(listOf(FailedState), useCase.observe().toList())
    }
}
