/*
 * Drives a profile-fill wizard. onAction receives UI actions, picks the screen list on
 * OnCreateEvent, and moves through that list with moveToScreen, which rewrites screenState through
 * withCurrentScreen. The ProfileFillPolicy stored in fillPolicy decides which screens appear,
 * whether going back is allowed, and what happens after the last screen. Leaving the wizard is
 * signalled with sendEvent (AttachmentSkippedEvent or FinishProfileFill), and taps are reported to
 * analytics as they arrive. Until OnCreateEvent runs, the default PROFILE_FILL policy and the full
 * entry list are used.
 */
package app.compose.screens

import analytics.AnalyticsRouter
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import com.google.firebase.messaging.x_2
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.ContextHelper
import user.profile.UserProfile
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.profile.wizard.ProfileWizardFinalLoading
import app.profile.wizard.ProfileWizardNotificationDismiss
import app.profile.wizard.WizardBackTapEvent
import app.profile.wizard.WizardNextTapEvent

class ProfileFillViewModel(
    private val analytics: AnalyticsRouter,
    private val getUserProfileUseCase: x_2,
    private val notificationHelper: ContextHelper,
    private val featureFlagManager: FeatureFlagResolver,
) : ViewModel(),
    ScreenStateHost<ProfileFillWizardViewStateV2, ProfileFillViewEvent> {
    /**
     * Set only in the signed-in branch of OnCreateEvent from the first profile emission; it stays
     * null for guests.
     */
    private var userProfile: UserProfile? = null
    private val eventChannel = DataStoreStateHolder(0)
    /**
     * Starts with every screen, NAME current and canLoadScreen false; OnCreateEvent swaps in the
     * real list and sets canLoadScreen true once that list is known.
     */
    val screenState =
        DataStoreStateHolder(
            ProfileFillWizardViewStateV2(
                canLoadScreen = false,
                screens = WizardScreenV2.entries,
                currentScreen = WizardScreenV2.NAME,
                progress = 0f,
                canGoBack = false,
                isLoading = false,
                showTopNavigation = true,
            ),
        )
    /**
     * Overwritten by OnCreateEvent; moveToScreen and withCurrentScreen read it on every step.
     */
    private var fillPolicy: ProfileFillPolicy = ProfileFillPolicy.PROFILE_FILL

    override fun observeState(): StateFlow<ProfileFillWizardViewStateV2> = screenState.observeState()

    override suspend fun dispatchEvent(
        event: ProfileFillViewEvent,
        reducer: suspend ProfileFillWizardViewStateV2.() -> ProfileFillWizardViewStateV2,
    ) = eventChannel.dispatchEvent(event, reducer)

    /**
     * Returns all wizard screens in enum order, minus SELF_DESCRIPTION when the flag resolves
     * false; only the signed-in policies use this list.
     */
    private suspend fun buildScreenList(): List<WizardScreenV2> {
        val isSelfDescriptionEnabled =
            featureFlagManager.resolveBooleanAsync(
                FeatureFlag2.OnBoardingSelfDescriptionEnabled,
            )
        val screenList = WizardScreenV2.entries.toMutableList()
        if (!isSelfDescriptionEnabled) {
            screenList.remove(WizardScreenV2.SELF_DESCRIPTION)
        }
        return screenList
    }

    fun sendEvent(event: ProfileFillViewEvent) = eventChannel.sendEvent(event)

    /**
     * changeIndex maps the current index to the target, and the result is clamped at 0. Stepping
     * back from a screen missing from the list (indexOf gives -1, minus 1 is -2) therefore lands
     * on index 0. An index past the end ends the wizard instead of changing the current screen.
     */
    private fun moveToScreen(changeIndex: (Int) -> Int) {
        sendEvent(LoadScreenEvent)
        // This local shadows the field, so the updates below reach the field through
        // this@ProfileFillViewModel.
        val screenState = screenState.getState()
        val currentScreenIndex = screenState.screens.indexOf(screenState.currentScreen)
        val nextScreenIndex = maxOf(changeIndex(currentScreenIndex), 0)
        // move to next screen in list or 'exit' the wizard if trying to move
        // after list has ended
        if (nextScreenIndex >= screenState.screens.size) {
            // After sign-up the wizard shows a loading state for three seconds before
            // FinishProfileFill; every other policy leaves at once with AttachmentSkippedEvent.
            if (fillPolicy == ProfileFillPolicy.AFTER_SIGN_UP) {
                viewModelScope.launch {
                    analytics.trackScreenClose(ProfileWizardFinalLoading)
                    this@ProfileFillViewModel.screenState.updateStateWith { it.copy(isLoading = true) }
                    delay(3_000)
                    sendEvent(FinishProfileFill)
                }
            } else {
                sendEvent(AttachmentSkippedEvent)
            }
        } else {
            this@ProfileFillViewModel.screenState.updateStateWith {
                it.withCurrentScreen(nextScreenIndex)
            }
        }
    }

    /**
     * Example: with five screens, index 2 gives progress 3/5 = 0.6. Under PROFILE_FILL, back is
     * hidden on the first and last screens; guests never get it, and after sign-up it is always
     * shown. index must lie within screens.
     */
    private fun ProfileFillWizardViewStateV2.withCurrentScreen(index: Int): ProfileFillWizardViewStateV2 {
        val currentScreen = screens[index]
        val isFirstScreen = index == 0
        val isLastScreen = index == screens.lastIndex
        return this.copy(
            currentScreen = currentScreen,
            progress = (index + 1).toFloat() / screens.size.toFloat(),
            canGoBack =
                when (fillPolicy) {
                    ProfileFillPolicy.GUEST_FILL -> false
                    ProfileFillPolicy.AFTER_SIGN_UP -> true
                    ProfileFillPolicy.PROFILE_FILL -> !isFirstScreen && !isLastScreen
                },
        )
    }

    fun onAction(action: ProfileFillAction) {
        when (action) {
            is OnCreateEvent -> {
                fillPolicy = action.policy
                when (fillPolicy) {
                    ProfileFillPolicy.GUEST_FILL -> {
                        viewModelScope.launch {
                            // intersect keeps this order, drops duplicates and keeps only values
                            // present in WizardScreenV2.entries.
                            var screens =
                                mutableListOf(
                                    WizardScreenV2.NAME,
                                    WizardScreenV2.BIRTHDAY,
                                    WizardScreenV2.INTENTS,
                                    WizardScreenV2.SELF_DESCRIPTION,
                                ).intersect(WizardScreenV2.entries).toList()
                            // The permissions screen is appended only when notification permission
                            // is not granted yet.
                            if (ContextCompat.checkSelfPermission(
                                    notificationHelper.context,
                                    Manifest.permission.POST_NOTIFICATIONS,
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // += on a var List builds a new list with PERMISSIONS last.
                                screens += WizardScreenV2.PERMISSIONS
                            }
                            if (screens.isNotEmpty())
                                screenState.updateStateWith {
                                    screenState.getState().copy(
                                        screens = screens,
                                        canLoadScreen = true,
                                    )
                                }
                            else sendEvent(AttachmentSkippedEvent)
                        }
                    }

                    ProfileFillPolicy.AFTER_SIGN_UP, ProfileFillPolicy.PROFILE_FILL -> {
                        viewModelScope.launch {
                            // Only the first emission is taken, so later profile changes do not
                            // alter the screen list.
                            userProfile = getUserProfileUseCase.h().first()
                            // The wizard runs only when username or birthdate is missing and
                            // userType is set. A null profile counts as missing data with no
                            // userType, so it skips the wizard.
                            if (userProfile?.username.isNullOrEmpty() ||
                                userProfile?.birthdate.isNullOrEmpty()
                            ) {
                                if (userProfile?.userType == null) {
                                    sendEvent(AttachmentSkippedEvent)
                                } else {
                                    val screens = buildScreenList()
                                    this@ProfileFillViewModel.screenState.updateStateWith {
                                        screenState.getState().copy(
                                            screens = screens,
                                            canLoadScreen = true,
                                        )
                                    }
                                }
                            } else sendEvent(AttachmentSkippedEvent)
                        }
                    }
                }
            }

            OnBackClicked -> {
                analytics.trackCustomAction(WizardBackTapEvent(screenState.getState().currentScreen))
                // Back on NAME leaves the wizard instead of moving; on any other screen it steps
                // to the previous list entry.
                if (screenState.getState().currentScreen == WizardScreenV2.NAME) {
                    sendEvent(AttachmentSkippedEvent)
                } else {
                    moveToScreen { it - 1 }
                }
            }

            OnNextClicked -> {
                analytics.trackCustomAction(WizardNextTapEvent(screenState.getState().currentScreen))
                moveToScreen { it + 1 }
            }

            is OnScreenLoadedEvent -> {
                analytics.trackScreenClose(action.screen)
            }

            // Dismissing the notification advances like Next but logs its own analytics event.
            OnNotificationDismissed -> {
                analytics.trackCustomAction(ProfileWizardNotificationDismiss)
                moveToScreen { it + 1 }
            }
        }
    }
}
