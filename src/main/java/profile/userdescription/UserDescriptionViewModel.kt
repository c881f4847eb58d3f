/*
 * Holds the description screen's state and one-off events, and turns view actions into state
 * updates. Text edits and resets change state directly, while SaveProfileLambda reads and updates
 * the same holders when saving.
 */
package profile.userdescription

import androidx.lifecycle.ViewModel
import app.profile2.ProfileRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.onboarding3.SubmitButtonState
import analytics.AnalyticsRouter as Router
import kotlinx.coroutines.flow.StateFlow

class UserDescriptionViewModel(
    val profileRepository: ProfileRepository,
    val analytics: Router,
) : ViewModel(), ScreenStateHost<StateBase>  {
    /**
     * Queue of UiEvent values, which also backs the ScreenStateHost methods below.
     */
    val effects = DataStoreStateHolder<UiEvent>()
    fun onViewAction(action: ProfileUserDescriptionViewActions) {
        when (action) {
            // Reset restores a default button but keeps the typed prompt.
            ResetAction -> state.updateStateWith { copy(buttonState = SubmitButtonState()) }
            is OnTextChanged -> {
                val newText = action.text
                state.updateStateWith {
                    copy(
                        prompt = newText,
                        buttonState = buttonState.copy(isEnabled = newText.isNotEmpty())
                    )
                }
            }
        }
    }

    override fun observeState(): kotlinx.coroutines.flow.StateFlow<List<StateBase>> {
        return effects.observeState()
    }

    override suspend fun handleEvent(action: StateBase, cb: suspend (StateBase) -> Unit)  {
        // The cast throws ClassCastException for any StateBase that is not a UiEvent.
        effects.handleEvent(action as UiEvent, cb)
    }

    /**
     * Starts with an empty prompt and a default SubmitButtonState.
     */
    val state = DataStoreStateHolder(
        ProfileUserDescriptionViewState(
            prompt = "",
            inputNotValid = false,
            buttonState = SubmitButtonState()
        )
    )

}
