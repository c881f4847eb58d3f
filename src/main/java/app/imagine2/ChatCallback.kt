/*
 * One function object casts its untyped constructor fields differently for each kind, so what a
 * field means depends on which branch reads it. The caller must pass values that fit the chosen
 * kind. The casts are unchecked at construction, so a mismatch throws ClassCastException only when
 * invoke runs. Kind 0 either downloads an image and tells the feedback view model, or raises a
 * permission dialog. Kind 1 rebuilds a message action and passes it to a filter, a list and
 * follow-up callbacks. Any other kind adds member rows to a lazy list.
 */
package app.imagine2

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import app.lambdas.SearchResultLambda
import app.newchat.searchResultItems
import app.notifications.MessageNotifier
import app.search.SearchViewState
import chat.list.ui.ChatMemberRow
import chat.messageactions.MessageFilter
import chat.messageactions.MessageList
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlin.collections.N_2
import kotlinx.coroutines.CoroutineScope
import threads.BlockUserAction
import threads.ClearAction
import threads.CopyMessageAction
import threads.CopyToClipboardAction
import threads.DeleteMessageAction
import threads.DismissAction
import threads.EditMessageAction
import threads.MessageAction
import threads.MuteUserAction
import threads.PinMessageAction
import threads.ReactionAction
import threads.ReplyMessageAction
import threads.UnpinMessageAction

// kind 0: storage permission result, 1: selected message action, otherwise: member list content
class ChatCallback(
    private val target: Any?,
    private val handler: Any?,
    private val context: Any?,
    private val state: Any?,
    private val onSelect: Any?,
    private val onOpen: Any?,
    private val onDelete: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                // Here p1 is the permission grant flag. A non-Boolean argument throws at this
                // cast.
                if (!(p1 as Boolean)) {
                    // After a denial, the dialog state in onDelete is set only when the system
                    // says no rationale should be shown. When a rationale is due, nothing happens.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this.target as Activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    ) {
                        setShowPermissionDialog(this.onDelete as MutableState<Boolean>, true)
                    }
                } else {
                    val result = this.state as UiImagineResultState
                    // A missing description becomes an empty string, so downloadImage always
                    // receives a non-null text.
                    val description = result.description ?: ""
                    downloadImage(
                        this.handler as CoroutineScope,
                        this.context as Context,
                        result,
                        this.onSelect as String,
                        description
                    )
                    (this.onOpen as ImagineFeedbackViewModel).onImageDownloaded()
                }
            }
            1 -> {
                val action = p1 as MessageAction
                // Each action is rebuilt around a copy of its message with skipPushNotification
                // true and skipEnrichUrl false, so downstream handlers see these flags instead of
                // the original ones.
                val message = action.message.copy(skipPushNotification = true, skipEnrichUrl = false)
                // This when is used as an expression, so it must cover every MessageAction type to
                // compile; a new action type needs its own branch. ReactionAction also carries
                // over its reaction.
                val updatedAction = when (action) {
                    is ReactionAction -> ReactionAction(message, action.reaction)
                    is CopyMessageAction -> CopyMessageAction(message)
                    is CopyToClipboardAction -> CopyToClipboardAction(message)
                    is DeleteMessageAction -> DeleteMessageAction(message)
                    is EditMessageAction -> EditMessageAction(message)
                    is PinMessageAction -> PinMessageAction(message)
                    is UnpinMessageAction -> UnpinMessageAction(message)
                    is ClearAction -> ClearAction(message)
                    is DismissAction -> DismissAction(message)
                    is ReplyMessageAction -> ReplyMessageAction(message)
                    is BlockUserAction -> BlockUserAction(message)
                    is MuteUserAction -> MuteUserAction(message)
                }
                (this.target as MessageFilter).onMessageAction(updatedAction)
                (this.handler as MessageList).handleMessageAction(updatedAction)
                // The filter is notified before the list handles the action. Only block, mute and
                // reply get follow-ups: block shows a notifier message and then passes the author
                // to onSelect, mute passes the author to onOpen, and reply passes the message to
                // onDelete.
                when (updatedAction) {
                    is BlockUserAction -> {
                        (this.state as MessageNotifier).show((this.context as Context).getString(2132017371))
                        (this.onSelect as Function1<User, Unit>).invoke(updatedAction.message.user)
                    }
                    is MuteUserAction -> {
                        (this.onOpen as Function1<User, Unit>).invoke(updatedAction.message.user)
                    }
                    is ReplyMessageAction -> {
                        (this.onDelete as Function1<Message, Unit>).invoke(updatedAction.message)
                    }
                    else -> Unit
                }
            }
            else -> {
                // Here p1 is the LazyListScope that receives the rows.
                val scope = p1 as LazyListScope
                val searchState = this.target as SearchViewState?
                val selection = this.context as N_2
                val selectedMembers = this.state as List<Any?>
                val onMemberClick = this.onSelect as Function1<Any?, Unit>
                // Without a search state, each entry of the member list in handler becomes one
                // ChatMemberRow. With a search state, searchResultItems builds the rows from the
                // purpose in onOpen and the list in onDelete.
                if (searchState == null) {
                    val members = this.handler as List<Any?>
                    scope.items(members) { member ->
                        ChatMemberRow(member, selection, onMemberClick, selectedMembers)
                    }
                } else {
                    scope.searchResultItems(
                        this.onOpen as NewChatPurpose,
                        this.onDelete as List<Any?>,
                        searchState,
                        selection,
                        selectedMembers,
                        SearchResultLambda(21),
                        onMemberClick
                    )
                }
            }
        }
    }
}
