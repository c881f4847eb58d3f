/*
 * Supplies lazy-list item content for a poll's options list. Kind 0 renders options[index] as an
 * Answer through MediaUtils.answerItem, then calls p_2.c with an 8f e_2.f value. Any other kind
 * renders it as an Option through ContentRenderer.pollOptionItem with its vote count and visible
 * votes. Both derive the same changed bits from the LazyItemScope and index, may call R() instead
 * of emitting, and wrap emitting between X(key) and p(false).
 */
package chat.poll.ui

import T0.k_2
import T0.o_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.chat3.MediaUtils
import chat.render.ContentRenderer
import functions.ComposeFunction4
import io.getstream.chat.android.models.Answer
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Vote
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.VotingVisibility
import kotlin.jvm.internal.Lambda
import app.analytics4.p_2

class PollOptionContent(
	@JvmField val options: List<*>,
	@JvmField val poll: Poll,
	@JvmField val kind: Int
) : Lambda<Any?>(4), ComposeFunction4 {
	override fun invoke(item: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
		when (kind) {
			0 -> {
				val receiver = item as LazyItemScope
				val index = (p2 as Number).toInt()
				val composer = p3 as k_2
				val changed = (p4 as Number).toInt()
				// Bits 0x06 get 4 or 2 from g(receiver), and bits 0x30 get 32 or 16 from e(index),
				// but only when the caller left them clear. With changed 128 and both false, dirty
				// is 146, which meets the 0x93 test and may skip through B().
				val dirty = if ((changed and 6) == 0) {
					(if ((composer as o_2).g(receiver)) 4 else 2) or changed
				} else {
					changed
				}
				val fullDirty = if ((changed and 0x30) == 0) {
					dirty or if ((composer as o_2).e(index)) 32 else 16
				} else {
					dirty
				}
				if ((fullDirty and 0x93) == 146 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					// An index outside the list throws, and an element that is not an Answer
					// throws ClassCastException.
					val answer = options[index] as Answer
					val impl = composer as o_2
					impl.X(296107822)
					// The flag is true only for PUBLIC visibility.
					MediaUtils.answerItem(answer, this.poll.votingVisibility == VotingVisibility.PUBLIC, impl, 0)
					p_2.c(impl, e_2.f(f1.o_2.a, 8f))
					impl.p(false)
				}
			}
			
			else -> {
				val receiver = item as LazyItemScope
				val index = (p2 as Number).toInt()
				val composer = p3 as k_2
				val changed = (p4 as Number).toInt()
				var dirty = if ((changed and 6) == 0) {
					(if ((composer as o_2).g(receiver)) 4 else 2) or changed
				} else {
					changed
				}
				if ((changed and 0x30) == 0) {
					dirty = dirty or if ((composer as o_2).e(index)) 32 else 16
				}
				if ((dirty and 0x93) == 146 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					val element = options[index]
					// After shr 3 and 0xe at the call, this moves the index bits 0x30 down to 0x06
					// and drops the scope bits: dirty 52 gives 6, and 146 gives 2.
					val maskedDirty = dirty and 0x7e
					val option = element as Option
					val impl = composer as o_2
					impl.X(-1269539286)
					val poll = this.poll
					// Filled by matching optionId; the list feeds both the count fallback and the
					// votes shown.
					val optionVotes = ArrayList<Vote>()
					var shownVotes: List<Vote>? = optionVotes
					for (vote in poll.votes) {
						if (vote.optionId == option.id) {
							optionVotes.add(vote)
						}
					}
					// A per-option entry in voteCountsByOption takes priority; the filtered size
					// is used only when the option id has no entry.
					val voteCount = poll.voteCountsByOption[option.id] ?: optionVotes.size
					// Anonymous polls do not reveal who voted.
					if (poll.votingVisibility == VotingVisibility.ANONYMOUS) {
						shownVotes = null
					}
					ContentRenderer.pollOptionItem(
						index,
						option,
						voteCount,
						shownVotes ?: emptyList(),
						impl,
						(maskedDirty shr 3) and 0xe
					)
					impl.p(false)
				}
			}
		}
		return Unit
	}
}
