/*
 * ProfileViewModel holds the profile popup's state. store carries screen events for
 * ScreenStateHost, and uiState holds the CompletionRequestData that the reducers rewrite. source
 * records the entry point of the last sync. Each action runs as an ActionHandlerJob in
 * viewModelScope.
 */
package app.profile3

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.x_2
import kotlinx.coroutines.launch
import popup.PopupStore
import app.challenges.DataStoreStateHolder
import state.ScreenEvent
import app.challenges.ScreenStateHost

class ProfileViewModel(
    val profileUseCase: x_2,
    val popupRepository: PopupStore,
    val analytics: AnalyticsRouter,
) : ViewModel(), ScreenStateHost {
    val store = DataStoreStateHolder(0)
    val uiState = DataStoreStateHolder(CompletionRequestData(null))
    var source: String = ""

    /**
     * Events are cast to ChatViewModel4, so any other ScreenEvent throws here.
     */
    override suspend fun handleEvent(event: ScreenEvent, function: suspend (ScreenEvent) -> Unit) =
        store.handleEvent(event as ChatViewModel4, function)

    override fun observeState() = store.observeState()

    fun sendAction(action: ProfileAction) {
        viewModelScope.launch {
            ActionHandlerJob(action, this@ProfileViewModel).run()
        }
    }

    /**
     * Every state change goes through this method, which applies the receiver lambda to the
     * current CompletionRequestData.
     */
    fun updateUiState(update: CompletionRequestData.() -> CompletionRequestData) {
        uiState.updateStateWith(update)
    }
}
