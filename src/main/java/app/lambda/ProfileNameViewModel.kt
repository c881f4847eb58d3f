package app.lambda

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.contentcards.SwitchLambda
import app.onboarding3.SubmitButtonState
import app.profile2.ProfileRepository
import com.google.firebase.messaging.x_2
import eventflow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileNameViewModel(val analytics: AnalyticsRouter, val getUserProfileUseCase: x_2, val profileRepository: ProfileRepository) : ViewModel(), ScreenStateHost {
	/**
	 * Initialised with 0 rather than a LoadingState value.
	 */
	val actionState: DataStoreStateHolder<LoadingState> = DataStoreStateHolder(0)
	val viewState = DataStoreStateHolder(ProfileNameViewState(name = "", showError = false, buttonState = SubmitButtonState()))
	override fun observeState(): StateFlow<LoadingState> = actionState.observeState()
	/**
	 * The incoming state is cast to LoadingState unchecked, so any other StateBase throws
	 * ClassCastException.
	 */
	override suspend fun dispatch(state: StateBase, event: suspend (LoadingState) -> Unit) = actionState.dispatch(state as LoadingState, event)
	/**
	 * The profile flow runs in viewModelScope until the ViewModel is cleared, and each emission
	 * overwrites the name with no guard. A null profile or display name gives an empty name, which
	 * disables the button. Calling LoadProfile again starts another collector.
	 */
	fun handleAction(action: ProfileNameAction) { when (action) { LoadProfile -> { viewState.updateStateWith(SwitchLambda(this, 9)); getUserProfileUseCase.h().onEach { profile -> val name = profile?.displayName ?: ""; val isEnabled = name.isNotEmpty(); viewState.updateStateWith<ProfileNameViewState> { state -> state.copy(name = name, buttonState = state.buttonState.copy(isEnabled = isEnabled)) } }.launchIn(viewModelScope); }
		is OnNameChanged -> { val name = action.text; val isEnabled = name.isNotEmpty(); viewState.updateStateWith { state -> state.copy(name = name, showError = name.isEmpty(), buttonState = state.buttonState.copy(isEnabled = isEnabled)) } }
	} }
}
