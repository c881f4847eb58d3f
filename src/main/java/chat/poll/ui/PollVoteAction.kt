/*
 * Forwards a vote change on one message's poll to the MessageListViewModel. Kind 0 casts its
 * argument to Option and calls castVote; any other kind casts it to Vote and calls removeVote. An
 * argument of the wrong type throws ClassCastException.
 */
package chat.poll.ui

import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote

class PollVoteAction(
	@JvmField val handler: MessageListViewModel,
	@JvmField val message: Message,
	@JvmField val poll: Poll,
	@JvmField val kind: Int
) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				val option = value as Option
				this.handler.castVote(this.message, this.poll, option)
			}
			
			else -> {
				val vote = value as Vote
				handler.removeVote(message, poll, vote)
			}
		}
	}
}
