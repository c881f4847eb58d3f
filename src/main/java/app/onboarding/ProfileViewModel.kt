/*
 * Drives a screen where the user picks a profile background from a fixed URL list. OnLoad first
 * turns the button into a disabled state whose click calls saveBackground. It then follows the
 * user profile flow to preselect the stored background and enable the button, and
 * OnBackgroundSelected moves the selection. saveBackground sends the chosen URL to the repository,
 * toggles the button's loading flag around the call and emits Done through effects. handleEvent
 * and observeState delegate to effects. Only setLoading attaches onClick, so OnLoad must run
 * before any click can save.
 */
package app.onboarding

import app.challenges.DataStoreStateHolder
import app.challenges.ScreenMarker
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.onboarding3.SubmitButtonState
import app.profile2.ProfileRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.errors.Success
import user.profile.UserProfile

    class ProfileViewModel(
        val profileRepository: ProfileRepository,
        val getUserProfileUseCase: UserProfileUseCase,
    ) : ViewModel(), ScreenStateHost<StateBase> {
        /**
         * Carries ProfileBackgroundEvent values, Done after a successful save, apart from the view
         * state kept in state.
         */
        val effects = DataStoreStateHolder<ProfileBackgroundEvent>()
        /**
         * Starts at index -1, meaning nothing selected, with the button as SubmitButtonState()
         * builds it; OnLoad then reshapes the button.
         */
        val state: DataStoreStateHolder<ProfileBackgroundViewState> = DataStoreStateHolder(
            ProfileBackgroundViewState(
                backgroundUrls = BackgroundImages.backgroundUrls as List<String>,
                backgroundSelected = -1,
                buttonState = SubmitButtonState(),
            )
        )

        override suspend fun handleEvent(effect: StateBase, onStateUpdated: suspend (StateBase) -> Unit): Any? {
            // Only ProfileBackgroundEvent values are accepted; any other StateBase fails this cast
            // with a ClassCastException.
            val effect = effect as ProfileBackgroundEvent
            return effects.handleEvent(effect, onStateUpdated)
        }

        override fun observeState(): kotlinx.coroutines.flow.StateFlow<List<StateBase>> {
            // Observers get the flow from the effects holder, not the view state held in state.
            return effects.observeState()
        }

        fun onAction(action: ProfileBackgroundAction) {
            when (action) {
                is ProfileBackgroundAction.OnLoad -> {
                    // Runs before the collector starts, so an early profile emission is not
                    // overwritten by the loading state.
                    state.updateStateWith { setLoading() }

                    // Each emission replaces the selection through updateFrom, and a null user
                    // leaves the state as it is. For URLs [a, b, c], a stored b selects 1; a
                    // stored z makes indexOfFirst return -1, so 0 is selected. The collection
                    // lasts as long as viewModelScope, and every OnLoad starts another collector.
                    getUserProfileUseCase.h().onEach { user ->
                        state.updateStateWith { if (user != null) updateFrom(user) else this }
                    }.launchIn(viewModelScope)
                }
                is OnBackgroundSelected -> {
                    val index = action.index
                    state.updateStateWith { select(index) }
                }
            }
        }

        // Stores the selected background in the user profile.
        fun saveBackground() = viewModelScope.launch {
            // The snapshot is read before the loading update, so the request uses the selection
            // current when the save began; with index 2 it sends backgroundUrls[2].
            val bgState = state.stateFlow.value
            state.updateStateWith { copy(buttonState = buttonState.copy(isLoading = true)) }
            val result = profileRepository.updateProfile(
                UserProfileUpdateRequest(
                    backgroundURL = bgState.backgroundUrls[bgState.backgroundSelected],
                )
            )
            // Loading is cleared whatever the result, and before Done is sent.
            state.updateStateWith { copy(buttonState = buttonState.copy(isLoading = false)) }
            // Done is sent only when the result is an Success.
            if (result is Success) {
                effects.sendEvent(ProfileBackgroundEvent.Done)
            }
        }

        // Disabled and not loading until a background is picked; a click saves it.
        private fun ProfileBackgroundViewState.setLoading() =
            copy(buttonState = buttonState.copy(isEnabled = false, isLoading = false, onClick = { saveBackground() }))

        // Selects the profile's background; with none, or one not in the list, the first is selected.
        private fun ProfileBackgroundViewState.updateFrom(user: UserProfile) =
            copy(
                backgroundSelected = backgroundUrls.indexOfFirst { it == user.backgroundURL }.takeIf { it >= 0 } ?: 0,
                buttonState = buttonState.copy(isEnabled = true),
            )

        /**
         * Stores the index as given, with no lookup, and enables the button so a click saves that
         * entry.
         */
        private fun ProfileBackgroundViewState.select(index: Int) =
            copy(backgroundSelected = index, buttonState = buttonState.copy(isEnabled = true))
    }
