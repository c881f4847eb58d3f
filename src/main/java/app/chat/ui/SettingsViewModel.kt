/*
 * Drives the settings screen. handleAction takes UI events and then writes preferences, runs work
 * in viewModelScope, tracks analytics or pushes one-off AppAction events through store, which the
 * screen reads via observeState. Screen state lives apart in uiStore. Only the flows started by a
 * SettingsDestinationAction fill it, and they watch the haptic and overlay preferences, the user
 * profile and the theme settings. Toggles never set state directly: they write the preference, and
 * the matching flow copies the new value into uiStore.
 */
package app.chat.ui

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import app.message.MessageDao
import app.profile.wizard.OpenReferralCode
import app.chat.store.DeleteAccountUseCase
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import com.google.firebase.messaging.UserProfileUseCase
import rb.ContactUsCancelAction
import rb.ContactUsSendAction
import rb.SettingsSection
import routing.ScopeMarker
import settings.SettingsRepository
import tracking.trackChatAction
import tracking.trackScreenView
import user.profile.UserRole
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dispatcher is used for flowOn in three of the four state chains; the contact report uses
 * Dispatchers.IO instead.
 */
class SettingsViewModel(
    private val getUserProfileUseCase: UserProfileUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val chatDao: MessageDao,
    private val contactReportGenerator: ContactReportGenerator,
    internal val analytics: AnalyticsRouter,
    private val featureFlagManager: FeatureFlagResolver,
    private val settingsRepository: SettingsRepository,
    internal val deleteAccountUseCase: DeleteAccountUseCase,
) : ViewModel(), ScreenStateHost<AppAction> {
    /**
     * Holds one-off events such as ShowContactUsEvent, OpenContactUsEvent,
     * NavigateToGetReferralCode and DeleteAccountEvent; observeState and handleEvent below
     * delegate to it.
     */
    private val store = DataStoreStateHolder<AppAction>(0)
    /**
     * Every flag starts false, and values change only through the flows started in the
     * SettingsDestinationAction branch.
     */
    internal val uiStore = DataStoreStateHolder(SettingViewState(null, false, false, false, false, false))

    override fun observeState() = store.observeState()
    override suspend fun handleEvent(event: AppAction, handler: suspend (AppAction) -> Unit) =
        store.handleEvent(event, handler)


    /**
     * Returns uiStore's state, not store's; one-off events come through observeState instead.
     */
    fun getState() = uiStore.state

    fun handleAction(action: AppEvent) {
        when (action) {
            is SettingsDestinationAction -> {
                // Each SettingsDestinationAction tracks a screen view and starts four new
                // collections, which run until viewModelScope is cancelled when the view model is
                // cleared.
                trackScreenView(analytics, SettingsSection.SETTINGS)

                // Nulls are dropped, so an unset haptic key leaves hapticEnabled as it is; flowOn
                // comes last, so both the read and the state update run on dispatcher.
                settingsRepository.preferences
                    .entryFor(ScopeMarker.hapticFeedbackKey)
                    .map { it as Boolean? }
                    .filterNotNull()
                    .distinctUntilChanged()
                    .onEach { isHaptic ->
                        uiStore.updateStateWith {
                            copy(
                                hapticEnabled = isHaptic
                            )
                        }
                    }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // An unset overlay key counts as false. This chain has no flowOn, so it runs on
                // viewModelScope's dispatcher. The overlay flag is resolved again for each
                // distinct value: toggling true then false makes two lookups.
                settingsRepository.preferences
                    .entryFor(SettingsRepository.overlayEnabledKey)
                    .map { it as Boolean? ?: false }
                    .distinctUntilChanged()
                    .onEach { isOverlayOn ->
                        val overlayAvailable =
                            featureFlagManager.resolveBooleanAsync(FeatureFlag2.OverlayEnabled) == true
                        // A flag result of false or null hides the option, while overlayEnabled
                        // still mirrors the stored value.
                        uiStore.updateStateWith {
                            copy(
                                showOverlayOption = overlayAvailable,
                                overlayEnabled = isOverlayOn,
                            )
                        }
                    }
                    .launchIn(viewModelScope)


                // A null profile counts as not a full user, and only changes of that boolean reach
                // the state.
                getUserProfileUseCase
                    .h()
                    .map { it?.userType == UserRole.FULL_USER }
                    .distinctUntilChanged()
                    .flowOn(dispatcher)
                    .onEach { showReferral ->
                        val referralProgramEnabled =
                            featureFlagManager.resolveBooleanAsync(FeatureFlag2.ReferralProgramEnabled) == true
                        // The referral flag is resolved on every distinct full-user value, not
                        // once; the referral entry needs both.
                        uiStore.updateStateWith {
                            // This update runs in viewModelScope's context, because the flowOn
                            // above moves only the profile read and the mapping to dispatcher.
                            // Example: a FULL_USER with the flag off gives isFullUser true and
                            // referralEnabled false.
                            copy(
                                isFullUser = showReferral,
                                referralEnabled = showReferral && referralProgramEnabled
                            )
                        }
                    }
                    .launchIn(viewModelScope)


                // Every theme emission replaces themeModeId, with no de-duplication.
                settingsRepository
                    .observeSettings()
                    .onEach(SettingsPreferenceCoroutine(this)::invoke)
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // Only CONTACT_US emits an event; NONE leaves just the flows started above.
                when (action.destination) {
                    SettingDestinations.CONTACT_US -> {
                        sendEvent(ShowContactUsEvent)
                    }

                    SettingDestinations.NONE -> {
                        /*noop*/
                    }
                }
            }

            // Only tracks the cancel; neither state nor events change.
            ContactUsCancelEvent -> analytics.trackAction(ContactUsCancelAction.CONTACT_US_CANCEL, emptyMap())

            is OnContactUs -> {
                viewModelScope.launch {
                    // The coroutine suspends while the report is built on IO; if
                    // createContactReport throws, neither the event nor the send tracking happens.
                    val file = withContext(Dispatchers.IO) {
                        contactReportGenerator.createContactReport()
                    }
                    // The event goes out before tracking, so the screen already has the file and
                    // message if trackAction then throws.
                    sendEvent(OpenContactUsEvent(file, action.message))
                    analytics.trackAction(ContactUsSendAction.CONTACT_US_SEND, emptyMap())
                }
            }

            ClearHistoryEvent -> {
                // Tracking happens before the deletion and regardless of it; the deletion runs in
                // its own launch and is not awaited.
                analytics.trackChatAction(ChatActionType.DeleteHistory)
                viewModelScope.launch {
                    chatDao.deleteAllMessages()
                }
            }

            // This branch tracks a referral open from "settings" and emits NavigateToGetReferralCode.
            ReferralSourcePreference -> {
                analytics.trackAction(
                    OpenReferralCode.INSTANCE,
                    mapOf(
                        AnalyticsParam.Source to "settings",
                    )
                )
                sendEvent(NavigateToGetReferralCode)
            }

            is OverlayToggleEvent -> viewModelScope.launch {
                // Only the stored value changes here; the overlay chain above turns it into
                // overlayEnabled once it has been started.
                settingsRepository.preferences.writeEntry(SettingsRepository.overlayEnabledKey, action.enabled)
            }


            is HapticFeedbackEvent -> {
                // Tracked at once with the requested value, while the preference write happens
                // later inside the launch.
                analytics.trackChatAction(
                    ChatActionType.HapticFeedback,
                    mapOf(
                        AnalyticsParam.Enable to action.enabled,
                    )
                )
                viewModelScope.launch {
                    // The haptic chain above picks up this write and updates hapticEnabled.
                    settingsRepository.preferences.writeEntry(ScopeMarker.hapticFeedbackKey, action.enabled)
                }
            }

            // Only tells the screen through DeleteAccountEvent; no deletion starts in this branch.
            DoNotSourcePreference -> sendEvent(DeleteAccountEvent)

            // Deletes the account, then opens sign-up or reports the failure.
            OverlayPermissionGranted -> viewModelScope.launch { SettingsStartupCheck(this@SettingsViewModel)(this) }
        }
    }

    /**
     * Every one-off event raised in handleAction passes through here into store.
     */
    internal fun sendEvent(event: AppAction) {
        store.sendEvent(event)
    }
}
