/*
 * Implements one function object whose behaviour is picked by kind, with first and second holding
 * that branch's inputs and p1 supplying the call-time argument. Each branch casts its inputs, so
 * passing arguments that do not match the kind throws a ClassCastException.
 */
package app.share

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import chat.messageactions.MessageList
import chat.poll.ui.PollOptionContent
import com.braze.jetpackcompose.banners.BannerKt
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import profile.language.LanguageViewState

// Shared callback whose behaviour is chosen by [kind].
class UiActions(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {
    /**
     * Stores kind 5, which no branch matches, so these objects always run the else branch.
     */
    constructor(bannerId: String, callback: (Any?) -> Any?) : this(5, callback, bannerId)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Ignores p1 and returns a copy of the current state with only userName replaced.
        0 -> ((first as ShareContentViewModel).state.stateFlow.value as ShareContentChatDetailViewState)
            .copy(userName = second as String)

        1 -> {
            val share = p1 as String
            (first as ((Message, String) -> Unit)?)?.invoke(second as Message, share)
            Unit
        }

        2 -> {
            val lazyLoadContent = p1 as LazyListScope
            val languageList = (first as LanguageViewState).languageList
            // Each language gets one card, and all cards share the callback held in second.
            lazyLoadContent.items(languageList) { item ->
                LanguageItemCard(item, second as (Any?) -> Unit)
            }
            Unit
        }

        3 -> {
            val surface = p1 as String
            val payload = second as PollAnswerPayload
            (first as MessageList).addPollAnswer(payload.message, payload.poll, surface)
            Unit
        }

        4 -> {
            val lazyLoadContent = p1 as LazyListScope
            lazyLoadContent.item {
                PollTopBar(onClose = second as () -> Unit)
            }
            val poll = first as Poll
            lazyLoadContent.item {
                PollHeader(poll)
            }
            lazyLoadContent.item(content = PollComposables.beforeOptions)

            val options = poll.options
            // The options are sorted before being laid out, so their on-screen order can differ
            // from poll.options.
            val sortedOptions = options.sortedWith(ActionReceiver2(poll, 6))

            lazyLoadContent.items(
                sortedOptions,
                key = { option -> option.id },
            ) { option ->
                PollOptionContent(
                    option = option,
                    poll = poll,
                )
            }

            lazyLoadContent.item(content = PollComposables.afterOptions)
            Unit
        }

        else -> {
            val context = p1 as Context
            // Handles kind 5 and any other unmatched kind, and returns whatever this call returns.
            BannerKt.c(second as String, first as (Any?) -> Any?, context)
        }
    }
}
