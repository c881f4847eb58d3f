/*
 * Sends every value a flow emits to a handler picked by the fixed kind number, and casts target to
 * whatever type that kind expects. The secondary constructor fixes kind 1, which only forwards
 * values into a SendChannel. Kinds 0, 2 and 15 go through private helpers. The other kinds are
 * handled inline, mostly by writing into state holders or view models reached through target. A
 * target or value of the wrong type for its kind fails with ClassCastException at the cast, and
 * any kind number without its own branch falls to the Selection case.
 */
package app.ui

import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.runtime.MutableState
import io.getstream.chat.android.models.ConnectionState
import kotlin.collections.CollectionsKt
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import app.flow3.*
import ads.topics.*
import analytics.*
import items.*
import message.MessageActionsState
import logging.*

class ChannelEventHandler(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {

    // Kind 1 needs no other input: each emitted value is sent into the channel, and emit suspends
    // while the channel cannot accept it.
    constructor(channel: SendChannel<Any?>) : this(channel, 1)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> onIndexedItem(value as IndexedValue<*>)
            1 -> (target as SendChannel<Any?>).send(value)
            2 -> onEvent(value as ChannelEvent)
            3 -> (target as Gs.h_2<Unit>).p(value as Unit)
            4 -> (target as ActionState).state.value = value as DocumentType
            5 -> {
                val events = value as List<ChatEvent>
                val helper = target as EventProcessor
                val logger = helper.logger()
                // The message is built and written only when the logger's filter accepts INFO for
                // its tag; the batch is processed either way.
                if (logger.getFilter().isLoggable(
                        LogLevel.INFO, logger.getTag()
                    )
                ) {
                    logger.getLogger().log(
                        LogLevel.INFO,
                        logger.getTag(),
                        "[onSyncEventsReceived] events.size: " + events.size,
                        null
                    )
                }
                helper.process(EventBatch(events, true))
            }

            6 -> (target as DocumentToolViewModel).uiState.send(value as ChatRequest)
            7 -> {
                val params = target as ConsentParams
                // Handwriting starts only on API 34 or higher; on older devices this kind does
                // nothing, and the emitted value is never read.
                if (Build.VERSION.SDK_INT >= 34) {
                    params.inputMethodManager().startStylusHandwriting(params.view() as View)
                }
            }

            8 -> (target as SessionHelper).refresh()
            9 -> {
                val info = value as CursorAnchorInfo
                val holder = target as ConsentViewHolder
                val session = holder.session
                session.inputView().updateCursorAnchorInfo(session.view(), info)
            }

            10 -> {
                val it = value as String
                (target as SessionViewModel).isLoading.value = false
            }

            11 -> {
                // null values are sent as a surrogate marker
                val data = value ?: Is.b_2.b
                val channel = (target as Gs.t_2<Any?> as Gs.s_2<Any?>).d
                channel.send(data)
            }

            12 -> {
                val helper2 = target as NavigationAdManager
                helper2.executeAdRules(
                    CollectionsKt.t0(
                        3,
                        helper2.navigationRouteRecorder.routeHistory.entries()
                    )
                )
            }

            13 -> {
                val item = value as FlowEvent
                val list = target as MutableList<Any>
                // Add events put the event object itself into the list, while remove events take
                // out their added value; a FlowEvent type without a branch here leaves the list
                // unchanged.
                when (item) {
                    is FlowEventAddA -> {
                        list.add(item)
                    }

                    is FlowEventRemoveA -> {
                        list.remove(item.added)
                    }

                    is FlowEventAddB -> {
                        list.add(item)
                    }

                    is FlowEventRemoveB -> {
                        list.remove(item.added)
                    }

                    is FlowEventAddC -> {
                        list.add(item)
                    }

                    is FlowEventRemoveC -> {
                        list.remove(item.added)
                    }

                    is FlowEventRemoveD -> {
                        list.remove(item.added)
                    }

                    is FlowEventAddD -> {
                        list.add(item)
                    }

                    is FlowEventRemoveE -> {
                        list.remove(item.added)
                    }

                    is FlowEventRemoveF -> {
                        list.remove(item.added)
                    }
                }
            }

            14 -> {
                val payload = value as ResultPayload
                (target as ResultHandler).delegate.handle(payload)
            }

            15 -> onConnectionState(value as ConnectionState)
            16 -> {
                val it = value as AvatarResult
                val vm = target as ImagineFeedbackViewModel
                // A Failure publishes an error state; any other result is treated as a success
                // whose value is ContentImagine.
                if (it is Failure) {
                    val error = it.getError() as FeedbackError
                    if (error == FeedbackErrors.None) {
                        AnalyticsKt.track(vm.analytics, AnalyticsEvent.ACTION)
                    } else if (error is CommonError) {
                        val errorFlags = ErrorMessages.flags
                    }
                    // The next line copies the value written here, so this order leaves a final
                    // state that keeps the error and has no loading message.
                    val interim = vm.uiState
                    interim.value = UiImagineResultState(it.getError() as FeedbackError, feedbackId = null)
                    vm.uiState.value = vm.uiState.value.copy(loadingMessage = null)
                } else {
                    val success = it as AvatarFailure
                    // The screen view carries the feedback id under the MessageId parameter, and
                    // FEEDBACK_DISPLAYED is tracked after it.
                    vm.analytics.trackScreenView(
                        PopupNotifyEvent.ImagineCreated,
                        ComposerMemo.toMap(
                            AnalyticsParam.MessageId,
                            (success.getValue() as ContentImagine).getFeedbackId()
                        )
                    )
                    AnalyticsKt.track(vm.analytics, FeedbackDisplayedEvent.FEEDBACK_DISPLAYED)
                    val content = success.getValue() as ContentImagine
                    // This replaces the whole state with one built from the content's uri and
                    // feedback id, so any field not passed here takes its constructor default.
                    vm.uiState.value = UiImagineResultState(
                        contentUri = content.getContentUri(),
                        feedbackId = content.getFeedbackId()
                    )
                }
            }

            17 -> {
                val state = value as ObservedState
                val stateFlags = ObservedStateConfig.flags
                (target as MutableState<Any?>).value = state
            }

            18 -> {
                val state = value as ChannelState
                // The newest message item and the newest ChannelItem are searched for separately
                // from the end of the list; either one is null when the list has no such item,
                // including when it is empty.
                val lastMessage = state.items.lastOrNull { it is ChatListMessageItem }
                val message = lastMessage as? ChatListMessageItem
                val incoming = message?.message
                val vm = target as MessageActionsState
                val previous = vm.lastSeenMessage
                val items = state.items
                val newItem = items.lastOrNull { it is ChannelItem }
                val updated = vm.resolveNewMessageState(incoming, previous, newItem as? ChannelItem)
                val s3 = state.copy(newMessageState = updated)
                vm.messagesState.value = s3
                // lastSeenMessage moves forward only when a new-message state was produced, so a
                // null result keeps the old message as the baseline for the next emission;
                // messagesState is written either way.
                if (updated != null) {
                    vm.lastSeenMessage = incoming
                }
            }

            else -> {
                val selection = value as Selection
                val holder = target as ListHolder
                // Emitting the current selection again does nothing; refresh runs only after a
                // real change, once the new selection is stored.
                if (holder.selection != selection) {
                    holder.selection = selection
                    holder.refresh()
                }
            }
        }
    }

    // Kind 2: the event goes into the target's channel, and a closed channel drops it instead of
    // failing the collecting flow.
    private suspend fun onEvent(event: ChannelEvent) {
        try {
            val channel = (target as ScopedChannel).getChannel()
            channel.send(event)
        } catch (swallowed: ClosedSendChannelException) {
            // the receiving side may already be closed
        }
    }

    private suspend fun onConnectionState(state: ConnectionState) {
        val holder = target as ConnectionHolder
        // On Connected, the user is synced before the state is published if the current user's id
        // is empty or the holder reports not connected; for example, a non-empty id with
        // getConnected() false still triggers syncUser.
        if (state is ConnectionState.Connected) {
            val hasUser = holder.currentUser().id.length != 0
            if (!hasUser || !holder.getConnected()) {
                holder.syncUser()
            }
            holder.connectionState.value = state
        } else if (state is ConnectionState.Connecting) {
            // Connecting and Offline are published as they are; any other ConnectionState leaves
            // connectionState untouched.
            holder.connectionState.value = state
        } else if (state is ConnectionState.Offline) {
            holder.connectionState.value = state
        }
    }

    private suspend fun onIndexedItem(item: IndexedValue<*>) {
        val holder = target as ChannelSource
        // The item is emitted to indexedFlow before handleItem runs, and because emit suspends,
        // handleItem waits until that emission returns.
        holder.indexedFlow().emit(item)
        holder.cardScope().handleItem(item)
    }
}
