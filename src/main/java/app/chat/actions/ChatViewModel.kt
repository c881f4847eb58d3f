/*
 * Coordinates editing a chat message. It holds two holders: `state` keeps the model under edit and
 * `events` carries preview events. OpenEdit stores a model, OnEdit submits new text for it, and
 * ClearEditAction abandons it. Both OnEdit and ClearEditAction log analytics, clear the model and
 * send a preview event.
 */
package app.chat.actions

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.chat.messaging.EditMessageCancelled
import app.chat.messaging.EditMessageSent
import chatanalytics.toMap
import chatcontrol.Presenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatViewModel(
    val analytics: AnalyticsRouter,
    val chatController: Presenter
) : ViewModel(), ScreenStateHost {

    val events = DataStoreStateHolder<PreviewHost>(capacity = 0)

    val state = DataStoreStateHolder(
        ChatState(null)
    )

    /**
     * The cast makes any StateBase that is not a PreviewHost throw ClassCastException before it
     * reaches the events holder.
     */
    override suspend fun dispatch(
        event: StateBase,
        function: suspend (StateBase) -> Unit
    ) = events.dispatch(event as PreviewHost, function)


    override fun observeState() = events.observeState()

    fun dispatch(action: ChatAction) {
        when (action) {
            // Runs synchronously; the model is read before it is cleared so analytics receives the
            // model being closed.
            ClearEditAction -> {
                val model = state.stateFlow.value.model

                analytics.trackAction(
                    EditMessageCancelled, model.toMap()
                )

                state.updateState {
                    it.copy(model = null)
                }

                events.sendEvent(PreviewHost.EditCloseEvent)
            }


            is OnEdit -> {
                val text = action.text

                viewModelScope.launch {
                    val state = state.stateFlow.value
                    // With no model under edit, nothing is tracked, edited or sent.
                    val model = state.model ?: return@launch

                    analytics.trackAction(
                        EditMessageSent, model.toMap()
                    )


                    // The model is cleared before handleEdit runs, so the state no longer shows an
                    // edit while the edit is in flight.
                    this@ChatViewModel.state.updateState {
                        it.copy(model = null)
                    }

                    chatController.handleEdit(
                        model.id, text
                    )

                    // EditDoneEvent is sent only after handleEdit returns and then 200 ms pass.
                    delay(200)

                    events.sendEvent(PreviewHost.EditDoneEvent)
                }
            }

            is OpenEdit -> {
                val model = action.model

                state.updateState {
                    it.copy(model = model)
                }
            }
        }
    }
}
