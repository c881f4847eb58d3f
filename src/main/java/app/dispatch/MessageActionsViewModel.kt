/*
 * Handles message actions from the chat UI (forward, share, delete with confirmation and undo,
 * retry and profile loading) by recording analytics, calling the sharing and chat repositories,
 * and publishing results. Two state holders are kept: store, seeded with 0, receives events
 * through sendEvent and backs dispatch and observeState, while viewStateStore holds
 * MessageActionsViewState and changes only through updateViewState. Deletion spans several calls:
 * OnDeleteClicked must first record selectedItems and raise the confirmation flag, and
 * DeleteSelectedAction or ConfirmDeleteAction then act on that stored list. Repository and state
 * work runs in viewModelScope coroutines, which are cancelled when the ViewModel is cleared.
 */
package app.dispatch

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.chat.actions2.DeleteMessagesCancelledAction
import app.chat.actions2.DeleteMessagesClickedAction
import app.chat.actions2.DeleteMessagesUndoClickedAction
import app.chat.actions2.ForwardIconClickedAction
import app.chat.actions2.NativeShareClickedAction
import app.chat.actions2.RetryClickedAction
import app.chat.forward.ForwardMapper
import app.chat.messages.ChatRepository
import app.chat.ui8.ChatUiUtils
import app.common.NoChatMessages
import app.featureflags.FeatureFlagResolver
import chat.message.ChatModel
import com.google.firebase.messaging.x_2
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import sharing.SharingRepository
import state.StateStream

class MessageActionsViewModel(
    private val analytics: AnalyticsRouter,
    private val getUserProfileUseCase: x_2,
    private val featureFlagManager: FeatureFlagResolver,
    private val sharingRepository: SharingRepository,
    private val chatRepository: ChatRepository
) : ViewModel(), ScreenStateHost {

    private val store = DataStoreStateHolder(0)
    private val viewStateStore = DataStoreStateHolder(
        MessageActionsViewState()
    )
    /**
     * Messages awaiting deletion; set only by a non-empty OnDeleteClicked and read by the delete,
     * confirm, cancel and undo branches. It is never reset, so it keeps the last batch after
     * deletion.
     */
    private var selectedItems: List<ChatModel> = emptyList()

    private var lastItems: List<ChatModel> = selectedItems


    /**
     * Casts stateBase to ConfirmationEvent before handing it to store; any other StateBase throws
     * ClassCastException.
     */
    override suspend fun dispatch(
        stateBase: StateBase,
        deps: (Any?, Any?) -> Any?,
    ): Any? = store.dispatch(stateBase as ConfirmationEvent, deps)

    /**
     * Exposes store's stream, not viewStateStore, so view-state changes are not seen through this
     * method.
     */
    override fun observeState(): StateStream = store.observeState()

    fun handleAction(action: ChatAction) {
        when (action) {
            is OnForwardClicked -> {
                lastItems = action.message
                val firstSelected = action.message.firstOrNull()
                // Tracked even for an empty selection, with a count of 0 and a null channel id;
                // only the share event below is guarded.
                analytics.trackAction(
                    ForwardIconClickedAction,
                    ChatUiUtils.buildCountParams(
                        action.message.size,
                        firstSelected?.cid,
                    ),
                )
                if (action.message.isNotEmpty()) {
                    // Every forwarded message is sent under the first message's cid.
                    val chId = action.message.firstOrNull()?.cid ?: ""
                    val items = ForwardMapper.toForwardItems(action.message)
                    store.sendEvent(
                        StreamShare(
                            cid = chId,
                            messages = items,
                        )
                    )
                }
            }

            is OnShareClicked -> {
                // Unlike forwarding, an empty selection records no analytics at all.
                if (action.message.isNotEmpty()) {
                    analytics.trackAction(
                        NativeShareClickedAction,
                        ChatUiUtils.buildCountParams(action.message.size, action.message.firstOrNull()?.cid)
                    )
                    viewModelScope.launch {
                        sharingRepository.share(action.message)
                    }
                }
            }

            is OnDeleteClicked -> {
                val first = action.message.firstOrNull()
                // messageIds is the list's toString, so ids a and b give "[a, b]"; empty input
                // gives "[]" with empty channel and user ids.
                analytics.trackAction(
                    DeleteMessagesClickedAction,
                    ChatUiUtils.buildMessageParams(
                        chId = first?.cid ?: "",
                        userId = first?.sender?.id ?: "",
                        messageIds = action.message.map { it.id }.toString()
                    )
                )


                if (action.message.isNotEmpty()) {
                    // Stores the batch so the later confirm, cancel and undo actions can act on
                    // it; an empty list leaves the previous selection in place.
                    this.selectedItems = action.message
                    updateViewState { it.copy(showDeleteConfirmation = true) }
                }
            }

            is DeleteSelectedAction -> {
                viewModelScope.launch {
                    if (this@MessageActionsViewModel.selectedItems.isNotEmpty()) {
                        // Hard-deletes every selected id under the first item's cid; three
                        // messages in channel c1 give one call with cid c1 and three ids.
                        chatRepository
                            .dataSource
                            .deleteMessages(
                                cid = this@MessageActionsViewModel.selectedItems.firstOrNull()?.cid
                                    ?: "",
                                messageIds = this@MessageActionsViewModel.selectedItems.map { it.id },
                                hard = true
                            )
                    }
                    updateViewState { it.copy(showDeleteConfirmation = false) }
                    // Sent even when nothing was selected, with count 0; otherwise the count
                    // equals the size of the stored batch.
                    store.sendEvent(ShowDeleteConfirmation(this@MessageActionsViewModel.selectedItems.size))

                }

            }

            is ConfirmDeleteAction -> {
                viewModelScope.launch {
                    // isLoading is set before deletion and cleared in finally, so the flag resets
                    // even if deleteMessages throws.
                    updateViewState { it.copy(isLoading = true) }
                    try {
                        if (selectedItems.isNotEmpty()) {
                            chatRepository
                                .dataSource
                                .deleteMessages(
                                    cid = selectedItems.firstOrNull()?.cid ?: "",
                                    messageIds = selectedItems.map { it.id },
                                    hard = true
                                )
                        }
                    } finally {
                        updateViewState { it.copy(isLoading = false) }
                    }
                }
            }

            is CancelDeleteAction -> {
                val f = selectedItems.firstOrNull()
                analytics.trackAction(
                    DeleteMessagesCancelledAction,
                    ChatUiUtils.buildMessageParams(
                        chId = f?.cid ?: "",
                        messageIds = selectedItems.map { it.id }.toString(),
                        userId = f?.sender?.id ?: "",
                    ).apply {
                        // The extra source parameter marks this cancel as coming from the
                        // confirmation alert.
                        put(AnalyticsParam.Source, "confirmation-alert")
                    }
                )
                viewModelScope.launch {
                    updateViewState { it.copy(showDeleteConfirmation = false) }
                }
            }

            is RetryAction -> {
                val message = action.message
                // Uses trackScreen rather than trackAction. With a null message,
                // message?.id.toString() yields the string "null", while cid and user id fall back
                // to empty strings.
                analytics.trackScreen(
                    RetryClickedAction,
                    ChatUiUtils.buildMessageParams(
                        chId = message?.cid ?: "",
                        userId = message?.sender?.id ?: "",
                        messageIds = message?.id.toString(),
                    )
                )
            }

            // The analytics reuse selectedItems from the most recent non-empty OnDeleteClicked.
            UndoDeleteAction -> {
                analytics.trackAction(
                    DeleteMessagesUndoClickedAction,
                    ChatUiUtils.buildMessageParams(
                        chId = selectedItems.firstOrNull()?.cid ?: "",
                        messageIds = selectedItems.map { it.id }.toString(),
                        userId = selectedItems.firstOrNull()?.sender?.id ?: "",
                    )
                )

                viewModelScope.launch {
                    updateViewState { it.copy(showDeleteConfirmation = false) }
                }
            }

            is CardScope -> {
                // Each CardScope action starts a new collector in viewModelScope; every non-null
                // profile emitted makes forwarding visible and stores that profile.
                getUserProfileUseCase.h()
                    .filterNotNull()
                    .onEach { profile ->
                        updateViewState {
                            it.copy(
                                isForwardVisible = true,
                                profile = profile,
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }

            AttachmentDialogs -> {
                NoChatMessages
            }
        }
    }

    /**
     * Single entry point for view-state changes: the function receives the current state and
     * returns its replacement, and every caller here returns a copy with one or two fields
     * changed.
     */
    fun updateViewState(function: (MessageActionsViewState) -> MessageActionsViewState) {
        viewStateStore.updateStateWith(function)
    }
}
