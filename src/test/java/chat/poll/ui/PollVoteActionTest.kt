/*
 * Exercises PollVoteAction against a MessageListViewModel on an in-memory chat service. The test
 * creates a group channel, a two-option poll and a message, votes with kind 0 and then removes the
 * vote with kind 1. After each step it reads the poll back from the service as seen by "me".
 */
package chat.poll.ui

import android.os.Looper
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.PollConfig
import io.getstream.chat.android.models.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A poll option tapped in a group chat votes (kind 0); tapping the own vote takes it back. */
@RunWith(RobolectricTestRunner::class)
class PollVoteActionTest {
    @Test
    fun votingAndTakingTheVoteBack() {
        val service = InMemoryChatService()
        val client = ChatClient.Builder("key").service(service).build()
        client.connectUser(User(id = "me"), "token").execute()
        // getOrThrow fails the test at once if the call did not succeed.
        val channel = client.channel("messaging", "group").create(listOf("me", "friend"), emptyMap()).execute().getOrThrow()
        val poll = client.createPoll(PollConfig("Lunch?", listOf("Pizza", "Sushi"))).execute().getOrThrow()
        val message = client.channel(channel.cid).sendMessage(Message(text = "vote")).execute().getOrThrow()
        val list = MessageListViewModel(client)

        PollVoteAction(list, message, poll, 0).invoke(poll.options[1])
        // Drains the main looper so any posted work finishes before the service is read.
        shadowOf(Looper.getMainLooper()).idle()
        val voted = service.poll(poll.id, "me")
        // Exactly one vote on the second option, and no entry at all for the first.
        assertEquals(mapOf(poll.options[1].id to 1), voted.voteCountsByOption)

        // Kind 1 with the user's single own vote takes it back. single() throws if the first step
        // left zero own votes or more than one.
        PollVoteAction(list, message, poll, 1).invoke(voted.ownVotes.single())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), service.poll(poll.id, "me").votes)
        // Neither step may have reported an error to the list viewModel.
        assertEquals(emptyList<String>(), list.errors.value)
    }
}
