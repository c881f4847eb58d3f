/*
 * Drives the avatar step of the profile wizard, turning user actions into view-state updates and
 * one-off events. The create action records a screen view, disables the submit button and launches
 * generateAvatar with the stored profile image URL. generateAvatar fetches the avatar. On success
 * it stores the path and re-enables the button in stateStore; on failure it sends stop-loading and
 * dismiss events. The ScreenStateHost overrides delegate to eventStore.
 */
package app.profile.avatar

import actions.AvatarAction
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat5.AvatarRepository
import app.onboarding3.SubmitButtonState
import app.profile.wizard.GenerateAvatarSuccess
import app.profile.wizard.ProfileAvatarSaved
import app.profile.wizard.ProfileWizardAvatar
import app.profile2.ProfileRepository
import kotlinx.coroutines.launch
import network.errors.Success
import network.errors.Failure
import tracking.trackAction
import tracking.trackEvent
import tracking.trackScreenView

class ProfileAvatarViewModel(
    private val avatarRepository: AvatarRepository,
    internal val profileRepository: ProfileRepository,
    private val analytics: AnalyticsRouter,
) : ViewModel(), ScreenStateHost<AvatarEvent> {

    /**
     * Carries one-off events such as loading-stop and dismiss; both ScreenStateHost overrides
     * below delegate to this store, not to stateStore.
     */
    val eventStore = DataStoreStateHolder<AvatarEvent>(0)
    val stateStore = DataStoreStateHolder<ProfileAvatarViewState>(ProfileAvatarViewState())

    override suspend fun handleEvent(event: AvatarEvent, handler: suspend (AvatarEvent) -> Unit) =
        eventStore.handleEvent(event, handler)

    override fun observeState() = eventStore.observeState()

    fun onAction(action: AvatarAction) {
        when (action) {
            is OnCreateEvent -> {
                trackScreenView(analytics, ProfileWizardAvatar.INSTANCE)
                viewModelScope.launch {
                    // Runs in viewModelScope, so the fetch is cancelled with the ViewModel; the
                    // URL comes from profileRepository, not from the view state's profileImageUrl.
                    generateAvatar(profileRepository.getProfileImageUrl())
                }
                // Replaces buttonState with a fresh disabled SubmitButtonState, so its other
                // fields return to their defaults; only the success path in generateAvatar enables
                // it again.
                val mapper = { prevState: ProfileAvatarViewState ->
                    prevState.copy(
                        buttonState = SubmitButtonState(
                            isEnabled = false,
                        ),
                    )
                }
                stateStore.updateStateWith(function = mapper)
            }

            AvatarAction.DismissAction.Dismiss -> {
                // The saved-avatar action is tracked before the dismiss event is sent.
                analytics.trackAction(ProfileAvatarSaved.INSTANCE)
                eventStore.sendEvent(AvatarDismissEvent.Dismiss)
            }
        }
    }

    suspend fun generateAvatar(imageUrl: String) {
        // The success data is cast to String? and stored as the avatar path.
        val avatarResult = avatarRepository.fetchProfileAvatar(imageUrl)
        when (avatarResult) {
            is Failure -> {
                // Loading is stopped before the dismiss; the view state is left unchanged on
                // failure.
                eventStore.sendEvent(AvatarLoadingEvent.Stop)
                eventStore.sendEvent(AvatarDismissEvent.Dismiss)
            }

            is Success -> {
                analytics.trackEvent(GenerateAvatarSuccess.INSTANCE)
                // copy keeps every other field and enables the buttonState disabled on create.
                val resultMapper = { prevState: ProfileAvatarViewState ->
                    prevState.copy(
                        isAvatarGenerated = true,
                        avatarPath = avatarResult.data as String?,
                        buttonState = prevState.buttonState.copy(
                            isEnabled = true,
                        ),
                    )
                }
                stateStore.updateStateWith(function = resultMapper)
            }
        }
    }
}
