/*
 * Runs the profile privacy screen. Actions update a view state holding the chosen option and the
 * submit button, and a successful save is reported as a one-off event. LoadProfile points the
 * button's click at savePrivacy and follows the user profile to preselect an option, while picking
 * an option enables the button. savePrivacy turns loading on and runs UpdatePrivacyHandler, which
 * reads this view model's state store, saves the option, sends SAVED on success and turns loading
 * off. handleEvent and observeState work on the event store, not on the view state.
 */
package app.profile.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.onboarding3.SubmitButtonState
import app.profile2.ProfileRepository
import com.google.firebase.messaging.UserProfileUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import user.profile.ProfileVisibility

@HiltViewModel
class ProfileViewModel @Inject constructor(
    internal val profileRepository: ProfileRepository,
    internal val getUserProfileUseCase: UserProfileUseCase
) : ViewModel(), ScreenStateHost<StateBase> {

    internal val uiStore = DataStoreStateHolder<ProfileEvent>()
    internal val stateStore = DataStoreStateHolder(
        ProfilePrivacyViewState(
            privacyType = null,
            buttonState = SubmitButtonState(isEnabled = false)
        )
    )

    override suspend fun handleEvent(
        event: StateBase,
        callback: suspend (StateBase) -> Unit
    ) {
        // The cast throws if any event other than a ProfileEvent arrives.
        uiStore.handleEvent(event as ProfileEvent, callback)
    }

    override fun observeState() = uiStore.observeState()

    fun onAction(action: ProfileAction) {
        when (action) {
            is OnPrivacySelected -> stateStore.updateStateWith { copy(privacyType = action.option, buttonState = buttonState.copy(isEnabled = true)) }
            is LoadProfile -> {
                stateStore.updateStateWith { copy(buttonState = buttonState.copy(onClick = ::savePrivacy)) }
                getUserProfileUseCase.h()
                    .onEach {
                        // A null profile, or any visibility other than PRIVATE, preselects PUBLIC.
                        stateStore.updateStateWith { copy(privacyType = if (it?.privacy == ProfileVisibility.PRIVATE) PrivacyOption.PRIVATE else PrivacyOption.PUBLIC) }
                    }.launchIn(viewModelScope)
            }
        }
    }

    // The submit button shows loading while the chosen privacy is saved.
    private fun savePrivacy() {
        stateStore.updateStateWith { copy(buttonState = buttonState.copy(isLoading = true)) }
        viewModelScope.launch { UpdatePrivacyHandler(this@ProfileViewModel)() }
    }
}
