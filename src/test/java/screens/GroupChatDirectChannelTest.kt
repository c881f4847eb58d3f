package screens

import clients.GetConnectedClientUseCase
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ExternalProfile's "Message" opens GetStreamChatDetail with the direct channel's bare id (as the API answers it): the chat loads it as a messaging cid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GroupChatTestApp::class, sdk = [35])
class GroupChatDirectChannelTest {
    @Test
    fun aBareChannelIdOpensTheMessagingChannel() = runBlocking {
        val client = ChatClient.Builder("key").service(InMemoryChatService()).build()
        client.connectUser(User(id = "me"), "token").execute()
        val direct = client.createChannel("messaging", "", listOf("me", "ana"), emptyMap()).execute().getOrThrow()
        client.channel(direct.cid).sendMessage(Message(text = "hi")).execute()
        val viewModel = groupChatViewModel(GetConnectedClientUseCase { client }, direct.id)
        viewModel.load()
        assertEquals(listOf("hi"), viewModel.messages.value.map { it.text })
        assertEquals("ana", viewModel.otherUser.value?.id)
    }
}
