/*
 * Drives the profile screen by turning UI actions into analytics calls and navigation events, and
 * by keeping the screen state in step with the profile use case. Navigation events go through
 * sendEvent into the events container; handleEvent and observeState expose that container to the
 * screen host. Profile data only starts flowing after a LoadProfile action, which subscribes to
 * the use case's flow. Every emission, null included, first updates the sign-up prompt, and only
 * non-null profiles are then merged into the screen state. RetryAction and OnAddSchoolClick hand
 * off to the checkFullUserProfile extension, which reads the profile once and sends its own
 * navigation event.
 */
package app.language

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.ScreenStateHost
import app.dorrerel.OpenDorreRelAction
import app.profile.wizard.ProfileAddSchool
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import user.profile.UserProfile
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class ProfileViewModel constructor(
    public val analytics: AnalyticsRouter,
    public val getUserProfileUseCase: com.google.firebase.messaging.UserProfileUseCase,
) : ViewModel(),
    ScreenStateHost<AbstractViewState> {
    /**
     * Carries the navigation events sent through sendEvent; handleEvent and observeState both
     * delegate to it.
     */
    public val events: StateContainer<AbstractViewState> = StateContainer(0)
    /**
     * Starts from a default state and is changed only by updateProfilePrompt and updateProfile.
     */
    public val viewState: StateContainer<ProfileScreenViewState> = StateContainer(ProfileScreenViewState())

    override suspend fun handleEvent(event: AbstractViewState, block: suspend (AbstractViewState) -> Unit) {
        events.handleEvent(event, block)
    }

    override fun observeState() = events.observeState()

    /**
     * Actions are matched by equality in order, and each matching branch returns. OnDismiss,
     * OnProfileIdLoaded, OnResume and any unlisted action produce no event and no analytics.
     */
    public fun onAction(action: BaseNavigationState): Unit {
        // A retry reruns the full-user check without tracking anything, unlike OnAddSchoolClick,
        // which logs first.
        if (action == RetryAction) {
            checkFullUserProfile()
            return
        }
        if (action == OnDorreRelClick) {
            analytics.trackAction(
                OpenDorreRelAction.OPEN_BP,
                mapOf(AnalyticsParam.Source to "profile"),
            )
            sendEvent(
                NavigateToDorreRel,
            )
            return
        }
        if (action == OnSettingsClick) {
            analytics.trackScreenView(SettingsClicked)
            sendEvent(
                NavigateToSettings,
            )
            return
        }
        if (action == OnShareClick) {
            analytics.trackEvent(ShareProfileClicked)
            sendEvent(
                NavigateToShare,
            )
            return
        }
        if (action == OnAddSchoolClick) {
            analytics.trackAction(
                ProfileAddSchool.INSTANCE,
                mapOf(AnalyticsParam.Source to "modal"),
            )
            checkFullUserProfile()
            return
        }
        if (action == OnBackClick) {
            sendEvent(
                NavigateBack,
            )
            return
        }
        if (action == OnEditProfileClick) {
            sendEvent(
                NavigateToEditProfile,
            )
            return
        }
        if (action == OnEditUsernameClick) {
            // Opening the username editor requires a non-empty username in the current state;
            // otherwise the click is dropped without tracking.
            if (!viewState.state.value.basicInfo?.username.isNullOrEmpty()) {
                analytics.trackScreenView(EditUsernameClicked)
                sendEvent(
                    NavigateToEditUsername,
                )
            }
            return
        }
        if (action == LoadProfile) {
            // Each LoadProfile starts another collection in viewModelScope, so sending it twice
            // runs two collectors on the same state. Collection ends when the scope is cleared.
            // The prompt step sits before filterNotNull so that a null profile can still switch
            // the prompt on.
            getUserProfileUseCase.h()
                .onEach(::updateProfilePrompt)
                .filterNotNull()
                .onEach(::updateProfile)
                .launchIn(viewModelScope)
            return
        }
        if (action == OnProfileViewed) {
            analytics.trackFilteredEvent(
                MyselfAction,
                mapOf(AnalyticsParam.Myself to true),
            )
            return
        }
        if (action == OnScreenShown) {
            analytics.trackScreenView(ProfileScreenShown)
            return
        }
        // The three ignored actions skip the checks below and fall through with no effect.
        if (action != OnDismiss && action !is OnProfileIdLoaded && action != OnResume) {
            if (action == OnProfileImageClick) {
                analytics.trackScreenView(ProfileImageClicked)
                sendEvent(NavigateToEditItem(WizardScreen.PROFILE_IMAGE))
                return
            }
            if (action == OnVerifyIdentityClick) {
                analytics.logAction(IdVerificationClicked, emptyMap())
                sendEvent(
                    NavigateToIdVerification,
                )
                return
            }
            // Any other action is ignored.
            return
        }
    }

    private fun updateProfilePrompt(profile: UserProfile?) {
        // The prompt shows when the profile is null or its username is null or empty. For example,
        // username "" gives true, and "sam" gives false.
        viewState.update { state -> state.copy(showPrompt = profile?.username.isNullOrEmpty()) }
    }

    private fun updateProfile(profile: UserProfile) {
        // Receives only non-null profiles, because it runs after filterNotNull.
        viewState.update { state -> state.withProfile(profile, null, null, false) }
    }

    /**
     * Public so that the checkFullUserProfile extension in its own file can emit navigation
     * events.
     */
    public fun sendEvent(event: AbstractViewState): Unit {
        events.send(event)
    }
}
