package app.profile.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.loader.LoaderFalseHandler
import app.mappers.UpdateStateMappersHandler
import app.onboarding3.SubmitButtonState
import app.privacy.PrivacyUpdateHandler
import app.profile2.ProfileRepository
import com.google.firebase.messaging.x_2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ProfileViewModel @Inject constructor(
    internal val profileRepository: ProfileRepository,
    internal val getUserProfileUseCase: x_2
) : ViewModel(), ScreenStateHost<StateBase> {

    /**
     * Holds one-off events for the screen, kept apart from the view state.
     */
    internal val uiStore = DataStoreStateHolder<ProfileEvent>()
    /**
     * Starts with no privacy choice and the submit button disabled until a selection exists.
     */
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
        // The cast throws if a non-profile event is dispatched.
        uiStore.handleEvent(event as ProfileEvent, callback)
    }

    override fun observeState() = uiStore.observeState()

    fun onAction(action: ProfileAction) {
        when (action) {
            is OnPrivacySelected -> stateStore.updateStateWith(PrivacyUpdateHandler(action.option, 1))
            is LoadProfile -> {
                // The loader state is updated before collection starts, so it applies ahead of the
                // first profile emission.
                stateStore.updateStateWith(LoaderFalseHandler(this, 16))
                // Each emitted profile is mapped into the state; collection is tied to
                // viewModelScope and stops when the view model is cleared.
                getUserProfileUseCase.h()
                    .onEach {
                        stateStore.updateStateWith(UpdateStateMappersHandler(it, 4))
                    }.launchIn(viewModelScope)
            }
        }
    }
}
