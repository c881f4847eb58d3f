/*
 * Keeps the editable name and submit-button state for a profile name screen, and saves the name
 * through the repository. LoadProfile disables the button, wires its click to saveName and starts
 * collecting the user profile, so each emission overwrites the name. OnNameChanged replaces the
 * name and flags an error when it is empty. actionState is a separate holder; its Done event, sent
 * after a successful save, is what observeState exposes.
 */
package app.lambda

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.onboarding3.SubmitButtonState
import app.profile2.ProfileRepository
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileNameViewModel(val analytics: AnalyticsRouter, val getUserProfileUseCase: UserProfileUseCase, val profileRepository: ProfileRepository) : ViewModel(), ScreenStateHost<StateBase> {
	val actionState: DataStoreStateHolder<LoadingState> = DataStoreStateHolder()
	val viewState = DataStoreStateHolder(ProfileNameViewState(name = "", showError = false, buttonState = SubmitButtonState()))
	override fun observeState() = actionState.observeState()
	override suspend fun handleEvent(state: StateBase, event: suspend (StateBase) -> Unit) = actionState.handleEvent(state as LoadingState, event)
	fun saveName(): Job = viewModelScope.launch { ProfileSaveContinuation(this@ProfileNameViewModel)(this) }
	/**
	 * Each LoadProfile call starts another collection in viewModelScope. A null profile or display
	 * name yields an empty name and a disabled button.
	 */
	fun handleAction(action: ProfileNameAction) { when (action) { LoadProfile -> { viewState.updateStateWith { copy(buttonState = buttonState.copy(isEnabled = false, isLoading = false, onClick = ::saveName)) }; getUserProfileUseCase.h().onEach { profile -> val name = profile?.displayName ?: ""; val isEnabled = name.isNotEmpty(); viewState.updateStateWith { copy(name = name, buttonState = buttonState.copy(isEnabled = isEnabled)) } }.launchIn(viewModelScope); }
		is OnNameChanged -> { val name = action.text; val isEnabled = name.isNotEmpty(); viewState.updateStateWith { copy(name = name, showError = name.isEmpty(), buttonState = buttonState.copy(isEnabled = isEnabled)) } }
	} }
}
