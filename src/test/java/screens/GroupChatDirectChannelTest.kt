/*
 * Creates a direct channel with an empty id, so the client assigns one, then opens the chat detail
 * view model with only that bare id. It checks that the view model turns the bare id into the full
 * messaging cid. It also checks that the chat counts as one-to-one once the queried channel is
 * loaded.
 */
package screens

import app.chat.detail.OnChannelLoaded
import app.chat.detail.OnCreate
import app.di.AppComponent
import clients.GetConnectedClientUseCase
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * ExternalProfile's "Message" opens GetStreamChatDetail with the direct channel's bare id (as the API answers
 * it): the chat takes it as a messaging cid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GroupChatTestApp::class, sdk = [35])
class GroupChatDirectChannelTest {
    @Test
    fun aBareChannelIdOpensTheMessagingChannel() = runBlocking {
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        // An empty id leaves the chat service to choose one, so direct.id and direct.cid differ by
        // the "messaging:" type prefix.
        val direct = client.createChannel("messaging", "", listOf("me", "ana"), emptyMap()).execute().getOrThrow()
        val graph = (RuntimeEnvironment.getApplication() as GroupChatTestApp).generatedComponent() as AppComponent
        val viewModel = streamChatDetailViewModel(graph, GetConnectedClientUseCase { client })
        // Only the bare id is passed here, and the next assertion expects the full cid in the
        // state.
        viewModel.handleAction(OnCreate(direct.id))
        assertEquals(direct.cid, viewModel.stateStore.stateFlow.value.channelId)
        // The channel is queried by its cid, so the loaded channel comes with its two members for
        // the one-to-one check.
        val channel = client.channel(direct.cid).query().execute().getOrThrow()
        viewModel.handleAction(OnChannelLoaded(channel, client.getCurrentUser()))
        assertEquals(true, viewModel.stateStore.stateFlow.value.isOneToOne)
    }
}
