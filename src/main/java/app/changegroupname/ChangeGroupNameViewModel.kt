/*
 * Holds the rename-group screen state and turns user actions into state changes, a background
 * rename and a one-off event. OnCreate seeds the name and cid; OnSubmit logs analytics, marks
 * loading, calls the use case with the stored cid, then emits the event; DismissAction emits the
 * event at once.
 */
package app.changegroupname

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.actions2.GroupNameUpdateConfirmAction
import kotlinx.coroutines.launch
import tracking.logEvent
import usecases.ChangeGroupNameUseCase

class ChangeGroupNameViewModel(
    private val analytics: AnalyticsRouter,
    private val changeGroupNameUseCase: ChangeGroupNameUseCase,
) : ViewModel(),
    ScreenStateHost<ChangeGroupNameEvent> {
    /**
     * Carries one-shot events to the screen, separate from the view state below.
     */
    private val stateHolder = DataStoreStateHolder<ChangeGroupNameEvent>()
    val viewState = DataStoreStateHolder<ChangeGroupNameViewState>(
        initialState = ChangeGroupNameViewState(
            isLoading = false,
            name = "",
            cid = "",
        ),
    )

    override suspend fun handleEvent(
        event: ChangeGroupNameEvent,
        onSuccess: suspend (ChangeGroupNameEvent) -> Unit,
    ) = stateHolder.handleEvent(event, onSuccess)

    override fun observeState() = stateHolder.observeState()

    fun handleAction(action: ChangeGroupNameAction) {
        when (action) {
            is OnCreate -> viewState.updateStateWith { copy(name = action.name, cid = action.cid) }
            DismissAction -> stateHolder.sendEvent(ChangeGroupNameEvent)
            is OnSubmit -> {
                val groupName = action.name
                this.viewModelScope.launch {
                    analytics.logEvent(GroupNameUpdateConfirmAction.groupNameUpdateConfirm)
                    viewState.updateStateWith { copy(isLoading = true) }
                    // The cid is read from the state, so OnCreate must run before OnSubmit or an
                    // empty cid is passed.
                    changeGroupNameUseCase(groupName, viewState.stateFlow.value.cid)
                    // Sent only after the use case returns; if it throws, the coroutine ends and
                    // no event is sent.
                    stateHolder.sendEvent(ChangeGroupNameEvent)
                }
            }
        }
    }
}
