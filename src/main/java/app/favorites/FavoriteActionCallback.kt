/*
 * Wraps two click handlers in one no-argument callback and recasts its untyped fields in invoke to
 * the types that the chosen constructor stored. The first handler toggles a favorite item in a
 * swipe item store during selection mode. The second resolves a message-list click by closing the
 * menu, clearing a filter, leaving selection, or reporting an item click.
 */
package app.favorites

import app.favorites.OnItemClick
import app.chat.input.MessageMode
import app.chat.input.ReplyState
import app.chat.messages.ChatInputState
import app.chat.messages.ChatMenuState
import chat.messageactions.MessageList
import app.swipe.SwipeItemStore
import kotlin.jvm.internal.Ref

// One callback type serving two click handlers; kind selects which one runs
class FavoriteActionCallback : () -> Unit {

    /**
     * 0 comes from the favorite-selection constructor and 1 from the message-list one; invoke
     * treats any value other than 0 as the second.
     */
    private var kind: Int = 0
    /**
     * state, target and item hold different types per kind, so they must be read only with the
     * casts invoke uses for that kind.
     */
    private var state: Any? = null
    private var target: Any? = null
    private var item: Any? = null
    private var flag: Boolean = false
    private var onResult: ((Any) -> Unit)? = null

    constructor(
        itemStore: SwipeItemStore,
        item: FavoriteUiModel,
        onActionEvent: (Any) -> Unit,
        selectedRef: Ref.BooleanRef,
        isSelectionMode: Boolean,
    ) {
        kind = 0
        state = selectedRef
        target = itemStore
        this.item = item
        onResult = onActionEvent
        flag = isSelectionMode
    }

    constructor(
        listState: MessageList,
        flag: Boolean,
        menuState: ChatMenuState,
        inputState: ChatInputState,
        onActionEvent: (Any) -> Unit,
    ) {
        kind = 1
        state = listState
        this.flag = flag
        target = menuState
        item = inputState
        onResult = onActionEvent
    }

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val sel = state as Ref.BooleanRef
                val model = item as FavoriteUiModel
                val store = target as SwipeItemStore
                // Acts only in selection mode: an already selected item is removed, otherwise it
                // is reported for unfavoriting and attached.
                if (flag && sel.element) {
                    store.remove(model)
                } else if (flag) {
                    onResult?.invoke(OnUnFavoriteMessageSelected(model.messageId))
                    store.attach(FavoriteItemPredicate, model)
                }

                // Runs even outside selection mode, so the ref always ends up matching whether the
                // store holds the model.
                sel.element = store.contains(model)
            }

            else -> {
                val ls = state as MessageList
                val chatViewModel = ls.chatViewModel
                val selected = chatViewModel.hasSelection()
                val filter = ls.currentState().filter != null
                // When flag is true the click does nothing; otherwise the first matching case
                // wins, so an open menu is closed even if a filter is active.
                if (!flag) {
                    val menu = target as ChatMenuState
                    if (menu.enabled.value) {
                        menu.setEnabled(false)
                    } else if (filter) {
                        ls.clearFilter(null)
                    } else if (selected) {
                        // Leave the current message mode and reset the reply state
                        val mode = MessageMode.Default
                        chatViewModel.messageMode.value = mode
                        chatViewModel.replyState.value = ReplyState()
                        chatViewModel.pendingMessage = null
                        chatViewModel.typingJob?.cancel(null)
                        (item as ChatInputState).inputViewModel.setMessageMode(mode)
                    } else {
                        onResult?.invoke(OnItemClick)
                    }
                }
            }
        }
    }
}
