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
import co.landero.luzia.core.profile.domain.model.UserProfile
import com.google.firebase.messaging.x_2
import datetime.RetryPolicy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tracking.screenView

class ProfileEditViewModel(
    private val profileRepository: ProfileRepository,
    private val getUserProfileUseCase: x_2,
    private val dateFormatter: RetryPolicy,
    private val textProvider: ContextHelper,
    private val analytics: AnalyticsRouter
) : ViewModel(), ScreenStateHost<ScreenAction> {
    /**
     * One-off navigation actions go here, separate from the persistent view state.
     */
    val stateHolder = DataStoreStateHolder<ScreenAction>(0)

    /**
     * The state starts empty until the profile flow emits; privacy stays null until selected.
     */
    private val viewState = DataStoreStateHolder<ProfileEditViewState>(ProfileEditViewState(
        displayName = "",
        avatarState = null,
        bannerImageUrl = "",
        itemsBasic = listOf(),
        itemsEducation = listOf(),
        privacyType = null
    ))

    fun onAction(action: ScreenEvent) {
        when (action) {
            is ScreenEvent.OnCreate -> {
                analytics.screenView(ProfileEdition)
                // Null profiles are dropped, so the display name never reverts to empty after
                // loading. Collection lasts as long as viewModelScope. Each OnCreate starts
                // another collector.
                getUserProfileUseCase.h().filterNotNull().onEach(::updateProfile).launchIn(viewModelScope)
            }

            ScreenEvent.BackClicked -> stateHolder.sendEvent(ScreenAction.GoBack)
            is ScreenEvent.OnItemClicked -> {
                stateHolder.sendEvent(ScreenAction.OpenScreen(action.item.wizardScreen))
            }

            ScreenEvent.OnAvatarBGInfoClicked -> stateHolder.sendEvent(ScreenAction.OpenScreen(
                WizardScreen.PROFILE_BACKGROUND))

            // The education entry opens the profile image screen.
            ScreenEvent.OnEducationClicked -> {
                stateHolder.sendEvent(ScreenAction.OpenScreen(WizardScreen.PROFILE_IMAGE))
            }

            is ScreenEvent.OnPrivacySelected -> {
                val privacyOption = action.option
                // The state is updated before the repository call, so the chosen option shows at
                // once even if the save fails or is slow.
                viewState.updateStateWith {
                    copy(privacyType = privacyOption)
                }

                viewModelScope.launch { profileRepository.updateProfileVisibility(privacyOption) }
            }
        }
    }

    private fun updateProfile(profile: UserProfile) {
        // Only the display name is taken from the profile, and a null name becomes an empty
        // string.
        viewState.updateStateWith { copy(displayName = profile.displayName.orEmpty()) }
    }

    override suspend fun handleEvent(
        state: ScreenAction,
        body: suspend (ScreenAction) -> Unit
    ) = stateHolder.handleEvent(state, body)

    override fun observeState() = stateHolder.observeState()

}
