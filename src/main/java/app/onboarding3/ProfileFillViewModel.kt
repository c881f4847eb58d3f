/*
 * Drives the profile-fill wizard: UI actions arrive through onAction, which replaces the immutable
 * view state in stateStore and emits one-off events through eventStore. Navigation turns the
 * current screen into an index, applies a step, and either completes the wizard past the last
 * screen or rebuilds the icon, back rule and progress through screenAt. The policy set by OnCreate
 * decides how completion is sent and which back and icon rules apply. OnCreate should therefore
 * come before any navigation; until then PROFILE_FILL is assumed.
 */
package app.onboarding3

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder as MviStore
import app.challenges.ScreenStateHost
import app.profile.wizard.DismissSkipSchoolPopup
import app.profile.wizard.ProfileAvatarClosed
import app.profile.wizard.SubmitSkipSchoolPopup
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy.AFTER_SIGN_UP
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy.GUEST_FILL
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy.PROFILE_FILL
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import com.google.firebase.messaging.UserProfileUseCase
import kotlinx.coroutines.launch
import onboarding.school.OtherSpecify as OtherSpecifyReason
import tracking.trackOnboardingEvent
import tracking.trackScreenLoaded
import user.profile.UserProfile

class ProfileFillViewModel(
    val analytics: AnalyticsRouter,
    internal val getUserProfileUseCase: UserProfileUseCase,
) : ViewModel(), ScreenStateHost<ProfileFillWizardViewEvent> {

    var userProfile: UserProfile? = null

    /**
     * One-off events for the screen; handleEvent and observeState delegate here, not to
     * stateStore.
     */
    val eventStore = MviStore<ProfileFillWizardViewEvent>()

    /**
     * SCHOOL is left out of the screen list, and canLoadScreen stays false until OnCreate loads
     * the first screen; for GUEST_FILL it stays false.
     */
    val stateStore = MviStore(
        ProfileFillWizardViewState(
            canLoadScreen = false,
            screens = WizardScreen.entries - WizardScreen.SCHOOL,
            currentScreen = WizardScreen.GREETING,
            luziaIcon = MessageListDefaults.SMALL,
            contentCentered = false,
            topIcon = AvatarSheetAction.BACK,
            progress = 0f,
            canGoBack = false,
            showSchoolSkipDialog = false,
            isStudent = false,
        )
    )

    override suspend fun handleEvent(
        event: ProfileFillWizardViewEvent,
        handler: suspend (ProfileFillWizardViewEvent) -> Unit,
    ) = eventStore.handleEvent(event, handler)

    override fun observeState() = eventStore.observeState()

    /**
     * NavigationStarted is sent before the new index is worked out, even when the step ends up
     * completing the wizard.
     */
    private fun navigate(function: (Int) -> Int) {
        sendEvent(ProfileFillWizardViewEvent.NavigationStarted)
        val state = stateStore.state.value
        // A current screen missing from the list gives -1, so a +1 step lands on 0; stepping back
        // from 0 gives -1, which is clamped to 0.
        val newIndex = function(state.screens.indexOf(state.currentScreen)).coerceAtLeast(0)
        // Moving past the last screen finishes the wizard, depending on the policy
        val isPastLastScreen = newIndex >= state.screens.size
        // A PROFILE_FILL or GUEST_FILL completion is sent at once, while AFTER_SIGN_UP sends it
        // from a coroutine.
        if (isPastLastScreen && profileFillPolicy != AFTER_SIGN_UP) {
            sendEvent(ProfileFillWizardViewEvent.WizardCompleted)
            return
        }
        if (isPastLastScreen && profileFillPolicy == AFTER_SIGN_UP) {
            viewModelScope.launch {
                sendEvent(ProfileFillWizardViewEvent.WizardCompleted)
            }
            return
        }
        // Only an index inside the list reaches here, which screenAt relies on.
        updateState { screenAt(this, newIndex) }
    }

    /**
     * Rebuilds the display fields for one screen; index must be inside screens. Progress counts
     * the screen itself, e.g. index 2 of 8 screens gives 3 / 8 = 0.375.
     */
    private fun screenAt(state: ProfileFillWizardViewState, index: Int): ProfileFillWizardViewState {
        val screen = state.screens[index]
        // Only GREETING and COMPLETED get the large icon.
        val luziaIcon = if (screen != WizardScreen.GREETING && screen != WizardScreen.COMPLETED) {
            MessageListDefaults.SMALL
        } else {
            MessageListDefaults.LARGE
        }
        val contentCentered = state.screens[index] == WizardScreen.COMPLETED
        val canGoBack = when (profileFillPolicy) {
            // Under PROFILE_FILL the first and last screens can't go back and show CLOSE instead
            // of BACK.
            PROFILE_FILL -> index != 0 && index != state.screens.lastIndex
            AFTER_SIGN_UP, GUEST_FILL -> true
        }
        val topIcon = when (profileFillPolicy) {
            PROFILE_FILL -> if (index != 0 && index != state.screens.lastIndex) {
                AvatarSheetAction.BACK
            } else {
                AvatarSheetAction.CLOSE
            }

            // AFTER_SIGN_UP shows no top icon on the first screen although canGoBack is true;
            // GUEST_FILL never shows one.
            AFTER_SIGN_UP -> if (index == 0) null else AvatarSheetAction.BACK
            GUEST_FILL -> null
        }
        return state.copy(
            currentScreen = screen,
            luziaIcon = luziaIcon,
            contentCentered = contentCentered,
            topIcon = topIcon,
            progress = (index + 1).toFloat() / state.screens.size,
            canGoBack = canGoBack
        )
    }

    /**
     * Needed for casting ProfileFillActionHandler to (Int) -> Int, which relies on its non-zero
     * kind taking and returning Int.
     */
    @Suppress("UNCHECKED_CAST")
    fun onAction(action: ProfileFillWizardViewAction) {
        when (action) {
            is OnCreate -> {
                // Stored first, since screenAt and later navigation read the policy.
                profileFillPolicy = action.policy
                when (action.policy) {
                    PROFILE_FILL -> viewModelScope.launch {
                        updateState { screenAt(copy(canLoadScreen = true), 0) }
                    }

                    AFTER_SIGN_UP -> viewModelScope.launch {
                        updateState { screenAt(copy(canLoadScreen = true), 0) }
                    }

                    GUEST_FILL -> Unit
                }
            }

            // DismissAction steps one screen back and RetryAction one screen forward.
            ProfileFillWizardViewAction.DismissAction -> navigate { it - 1 }
            ProfileFillWizardViewAction.RetryAction -> navigate { it + 1 }
            // Only emits the event; the showSchoolSkipDialog field in state is not set here.
            ProfileFillWizardViewAction.UiState -> sendEvent(ProfileFillWizardViewEvent.ShowSchoolSkipDialog)
            // Advances one screen and tracks a pronoun skip when leaving the PRONOUN screen.
            ProfileFillWizardViewAction.ChatAction -> navigate(
                ProfileFillActionHandler(this, 1) as (Int) -> Int
            )

            is OnStudentChanged -> updateState {
                copy(isStudent = action.isStudent)
            }

            is OnScreenLoaded -> trackScreenLoaded(analytics, action.screen)
            ProfileFillWizardViewAction.DismissEvent -> sendEvent(ProfileFillWizardViewEvent.SheetDismissed)
            is OnAvatarClosed -> analytics.trackAction(
                actionEvent = ProfileAvatarClosed.INSTANCE,
                props = mapOf(
                    AnalyticsParam.Type to if (action.isAvatarGenerated) "loaded" else "loading"
                )
            )

            // Closes the skip popup without navigating: tracks the dismissal and clears the dialog
            // flag.
            ProfileFillWizardViewAction.LannoTorViewModel -> {
                trackOnboardingEvent(analytics, DismissSkipSchoolPopup.INSTANCE)
                updateState {
                    copy(
                        showSchoolSkipDialog = false
                    )
                }
            }

            is OnSubmitSkipReason -> {
                // An OtherSpecify reason also sends its free text; other reasons send only their
                // key.
                val params = when (action.reason) {
                    is OtherSpecifyReason -> mutableMapOf(
                        AnalyticsParam.SelectedOption to action.reason.key,
                        AnalyticsParam.OtherText to action.reason.reasonText
                    )

                    else -> mutableMapOf(
                        AnalyticsParam.SelectedOption to action.reason.key
                    )
                }
                analytics.trackAction(
                    actionEvent = SubmitSkipSchoolPopup.INSTANCE,
                    props = params
                )
                updateState {
                    copy(
                        showSchoolSkipDialog = false
                    )
                }

                // After the reason is tracked and the dialog cleared, the wizard moves one screen
                // forward.
                navigate(ProfileFillActionHandler(this, 1) as (Int) -> Int)
            }
        }
    }

    fun sendEvent(event: ProfileFillWizardViewEvent) {
        eventStore.sendEvent(event)
    }

    fun updateState(function: ProfileFillWizardViewState.() -> ProfileFillWizardViewState) {
        stateStore.updateStateWith(function)
    }

    /**
     * Defaults to PROFILE_FILL until OnCreate sets the policy.
     */
    private var profileFillPolicy = PROFILE_FILL
}
