/*
 * Runs the intent-selection step of the profile wizard. YearKey sets loading and launches
 * FetchProfileCoroutine, and OnIntentSelected records the chosen id. Every state change goes
 * through updateState, which the coroutine classes also call. One-shot MessageListDefaults events
 * go through the events holder.
 */
package app.wizard2

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.onboarding3.SubmitButtonState
import app.profile2.ProfileRepository
import kotlinx.coroutines.launch

class ProfileIntentsViewModel(
    val profileRepository: ProfileRepository,
    val analytics: AnalyticsRouter,
) : ViewModel(), ScreenStateHost<MessageListDefaults> {

    val events: DataStoreStateHolder<MessageListDefaults> =
        DataStoreStateHolder()

    /**
     * Starts with no selection, an empty list, no loading and a default SubmitButtonState.
     */
    val state: DataStoreStateHolder<ProfileIntentsViewState> =
        DataStoreStateHolder(ProfileIntentsViewState(null, emptyList(), false, SubmitButtonState()))

    override suspend fun handleEvent(
        event: MessageListDefaults,
        block: suspend (MessageListDefaults) -> Unit,
    ) = events.handleEvent(event, block)

    override fun observeState() = events.observeState()

    fun onAction(action: DefaultStorage) {
        when (action) {
            YearKey -> {
                // Loading is set before the launch; FetchProfileCoroutine clears it on both
                // success and failure.
                updateState { it.copy(isLoading = true) }
                viewModelScope.launch { FetchProfileCoroutine(this@ProfileIntentsViewModel).run() }
            }

            is OnIntentSelected -> updateState { it.copy(selectedIntentId = action.intentId) }
        }
    }

    /**
     * Applies the reducer to the current state in the state holder.
     */
    fun updateState(reducer: (ProfileIntentsViewState) -> ProfileIntentsViewState) {
        state.updateStateWith(reducer)
    }
}
