/*
 * Drives the profile edit screen. onAction turns UI events into one-off navigation events on
 * stateHolder, while a profile flow started on create keeps viewState filled. The screen-state
 * calls required by ScreenStateHost are passed unchanged to stateHolder.
 */
package app.navigation

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.profile.wizard.ProfileEdition
import app.profile2.ProfileRepository
import app.util.ContextHelper
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import user.profile.UserProfile
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tracking.trackScreenView

class ProfileEditViewModel(
    private val profileRepository: ProfileRepository,
    private val getUserProfileUseCase: UserProfileUseCase,
    internal val textProvider: ContextHelper,
    private val analytics: AnalyticsRouter
) : ViewModel(), ScreenStateHost<ScreenState> {
    val stateHolder = DataStoreStateHolder<ScreenState>(0)

    /**
     * Starts with blank or null fields, which the screen shows until the first non-null profile
     * reaches updateProfile.
     */
    val viewState = DataStoreStateHolder<ProfileEditViewState>(ProfileEditViewState(
        displayName = "",
        avatarState = null,
        bannerImageUrl = "",
        itemsBasic = listOf(),
        itemsEducation = listOf(),
        privacyType = null
    ))

    fun onAction(action: ScreenEvent) {
        when (action) {
            is OnCreateEvent -> {
                trackScreenView(analytics, ProfileEdition.INSTANCE)
                // Nulls are dropped and each remaining profile goes to updateProfile. The flow is
                // collected in viewModelScope, so collection stops when the view model is cleared;
                // each further OnCreateEvent starts another collector.
                getUserProfileUseCase.h().filterNotNull().onEach(::updateProfile).launchIn(viewModelScope)
            }

            BackClicked -> stateHolder.sendEvent(Dismiss)
            is OnItemClicked -> {
                stateHolder.sendEvent(OpenScreen(action.item.wizardScreen))
            }

            OnAvatarBGInfoClicked -> stateHolder.sendEvent(OpenScreen(
                WizardScreen.PROFILE_BACKGROUND))

            OnEducationClicked -> {
                stateHolder.sendEvent(OpenScreen(WizardScreen.PROFILE_IMAGE))
            }

            is OnPrivacySelected -> {
                val privacyOption = action.option
                // The state changes before the save is launched, so the selection shows at once
                // rather than after the repository call returns.
                viewState.updateStateWith {
                    copy(privacyType = privacyOption)
                }

                viewModelScope.launch { profileRepository.updateProfileVisibility(privacyOption) }
            }
        }
    }

    private fun updateProfile(profile: UserProfile) {
        // LocalDate.parse expects ISO form, so "1990-04-07" becomes "07/04/1990". A null birthdate
        // stays null, and a malformed one throws.
        val birthDate = profile.birthdate?.let { java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy").format(java.time.LocalDate.parse(it)) }
        viewState.updateStateWith(ProfileStateUpdater(profile, this, birthDate))
    }

    override suspend fun handleEvent(
        state: ScreenState,
        body: suspend (ScreenState) -> Unit
    ) = stateHolder.handleEvent(state, body)

    override fun observeState() = stateHolder.observeState()

}
