/*
 * Runs one ProfileAction against a ProfileViewModel. Depending on the case, it starts a collector
 * or a child coroutine in the view model's scope, changes the UI state through an id-selected
 * reducer, records a register-continue click, or sends an event into the view model's store. The
 * two continue cases differ only in the Registered flag, the reducer id and the event they send.
 */
package app.profile3

import analytics.AnalyticsParam
import androidx.lifecycle.viewModelScope
import app.capture.AnalyticsHub
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reducers.StateReducer

class ActionHandlerJob(
    private val action: ProfileAction,
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        when (action) {
            is DefaultStorage -> {
                // launchIn starts a new collector in viewModelScope every time this case runs.
                // Each collector lasts until that scope is cancelled.
                AnalyticsHub.signalFlow.onEach(ScreenshotCoroutine(viewModel)).launchIn(viewModel.viewModelScope)
            }
            is DateField -> {
                // The popup sync runs in its own coroutine with source "copy", so run returns
                // without waiting for the profile lookup.
                viewModel.viewModelScope.launch { ProfileSyncJob(viewModel, "copy").run() }
            }
            is YearKey -> {
                viewModel.updateUiState(StateReducer(26) as CompletionRequestData.() -> CompletionRequestData)
            }
            MessageListDefaults -> {
                // Both continue cases log the same click event; only the Registered value tells
                // them apart.
                viewModel.analytics.trackClick(
                    ClickEvent.RegisterContinue,
                    mapOf(
                        AnalyticsParam.Registered to true,
                        AnalyticsParam.Source to viewModel.source,
                    ),
                )
                viewModel.updateUiState(StateReducer(28) as CompletionRequestData.() -> CompletionRequestData)
                viewModel.store.send(LoadingState)
            }
            DateRange -> {
                viewModel.analytics.trackClick(
                    ClickEvent.RegisterContinue,
                    mapOf(
                        AnalyticsParam.Registered to false,
                        AnalyticsParam.Source to viewModel.source,
                    ),
                )
                viewModel.updateUiState(StateReducer(27) as CompletionRequestData.() -> CompletionRequestData)
                viewModel.store.send(AttachmentPanelUtils)
            }
        }
    }
}
