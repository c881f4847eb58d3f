/*
 * Reads an optional payload string from the saved state once, when the view model is built. On
 * load it records an analytics action, parses the payload through the repository and puts the
 * items into a view-state holder. Back and select actions instead become one-off events on a
 * second holder, which the screen-state host methods delegate to.
 */
package app.messages

import app.chat.ui2.StateTransform
import app.challenges.ScreenStateHost
import app.challenges.DataStoreStateHolder
import analytics.AnalyticsRouter
import app.core2.GamificationRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

internal class MessageSourcesViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsRouter,
    private val decorationMapper: GamificationRepository,
) : ViewModel(),
    ScreenStateHost<MessageSourcesEvent> {

    private val reducer = DataStoreStateHolder<MessageSourcesEvent>(0)

    override suspend fun handleEvent(event: MessageSourcesEvent, function: suspend (MessageSourcesEvent) -> Unit) = reducer.handleEvent(event, function)

    override fun observeState() = reducer.observeState()

    val viewStateStore = DataStoreStateHolder(
        initialState = MessageSourcesViewState(items = emptyList()),
    )

    private val payload: String? = savedStateHandle.get<String>("payload")

    fun handleAction(action: DateRange) {
        when (action) {
            is OnLoad -> {
                analytics.trackCustomAction(DayKey.Opened)
                // A null parse result ends the action early, so the view state keeps its empty
                // item list.
                val items = decorationMapper.parseWebSearchData(payload) ?: return
                viewStateStore.updateStateWith(StateTransform(4, items))
            }
            is OnBack -> reducer.sendEvent(ProgressSnapshot)
            is OnSelect -> reducer.sendEvent(NavigateToWeb(action.item.link))
        }
    }
}
