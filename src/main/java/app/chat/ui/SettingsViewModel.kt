package app.chat.ui

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.store.ContentProvider
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import app.message.MessageDao
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import com.google.firebase.messaging.x_2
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
 * Settings screen model; collectors start only when a SettingsDestinationAction is handled.
 */
class SettingsViewModel(
    private val getUserProfileUseCase: x_2,
    private val dispatcher: CoroutineDispatcher,
    private val chatDao: MessageDao,
    private val contactReportGenerator: ContactReportGenerator,
    private val analytics: AnalyticsRouter,
    private val featureFlagManager: FeatureFlagResolver,
    private val settingsRepository: SettingsRepository,
    private val deleteAccountUseCase: ContentProvider,
) : ViewModel(), ScreenStateHost<SettingViewState, AppAction, AppEvent> {
    /**
     * Holds events and the ScreenStateHost state, starting from 0; screen state lives in uiStore.
     */
    private val store = DataStoreStateHolder(0)
    /**
     * Screen state starts from SettingViewState defaults until the first flow emits.
     */
    private val uiStore = DataStoreStateHolder(SettingViewState())

    /**
     * Exposes the event store, not uiStore; read screen state through getState.
     */
    override fun observeState() = store.observeState()
    override suspend fun sendState(action: AppAction, reducer: suspend SettingViewState.() -> SettingViewState) {
        store.sendState(action, reducer)
    }


    /**
     * Returns the current SettingViewState snapshot held by uiStore.
     */
    fun getState() = uiStore.state

    fun handleAction(action: AppEvent) {
        // Every AppEvent branch returns Unit, so launched jobs are not handed back.
        when (action) {
            is SettingsDestinationAction -> {
                // Each SettingsDestinationAction starts four new collectors in viewModelScope, and
                // earlier ones keep running.
                analytics.trackScreenView(SettingsSection.SETTINGS)

                // A null haptic value is dropped, so hapticEnabled keeps its last or default
                // value.
                settingsRepository.preferences
                    .observe(SettingsKey.hapticFeedback)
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

                // A missing overlay value counts as false; this chain has no flowOn and runs on
                // viewModelScope's dispatcher.
                settingsRepository.preferences
                    .observe(SettingsKey.overlayEnabled)
                    .map { it ?: false }
                    .distinctUntilChanged()
                    .onEach { isOverlayOn ->
                        val overlayAvailable = featureFlagManager.resolveBooleanAsync(FeatureFlag2.OverlayEnabled)
                        // The overlay flag is resolved again on each distinct toggle value, before
                        // the state update.
                        uiStore.updateStateWith {
                            copy(
                                overlayAvailable = overlayAvailable,
                                overlayEnabled = isOverlayOn,
                            )
                        }
                    }
                    .launchIn(viewModelScope)


                // A null profile counts as not redeemed, and only changes of that boolean reach
                // the state.
                getUserProfileUseCase
                    .h()
                    .map { it?.redeemed ?: false }
                    .distinctUntilChanged()
                    .flowOn(dispatcher)
                    .onEach { showReferral ->
                        val referralProgramEnabled =
                            featureFlagManager.resolveBooleanAsync(FeatureFlag2.ReferralProgramEnabled)
                        // The referral flag is resolved on every distinct redeemed value, not
                        // once.
                        uiStore.updateStateWith {
                            copy(
                                referralProgramEnabled = referralProgramEnabled,
                                isReferralSystemEnabled = showReferral
                            )
                        }
                    }
                    .launchIn(viewModelScope)


                // Every settings emission replaces the whole settings field, with no
                // de-duplication.
                settingsRepository
                    .observeSettings()
                    .onEach { settings ->
                        uiStore.updateStateWith {
                            copy(
                                settings = settings
                            )
                        }
                    }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // Navigation runs after the collectors start; NONE only starts the observers.
                when (action.destination) {
                    SettingDestinations.CONTACT_US -> {
                        sendEvent(ShowContactUsEvent)
                    }

                    SettingDestinations.NONE -> {
                        /*noop*/
                    }
                }
            }

            // Cancelling only records analytics and changes no state.
            ContactUsCancelEvent -> analytics.trackCancelContactUs()

            is ContactUsSendEvent -> {
                viewModelScope.launch {
                    // The report is built on the IO dispatcher; the event waits until the file
                    // exists.
                    val file = withContext(Dispatchers.IO) {
                        contactReportGenerator.createContactReport()
                    }
                    sendEvent(OpenContactUsEvent(file, action.message))
                    // Tracked only after the event has been sent.
                    analytics.trackOpenContactUs()
                }
            }

            ClearHistoryEvent -> {
                analytics.trackAction(ChatActionType.DeleteHistory)
                // Analytics is recorded before deletion, even if the delete later fails.
                viewModelScope.launch {
                    chatDao.deleteAllMessages()
                }
            }

            // This branch tracks a referral open from "settings" and emits ReferralSourceFlow.
            HapticFeedbackEvent -> {
                analytics.trackEvent(
                    ReferralEvent.Open,
                    mapOf(
                        AnalyticsParam.Source to "settings",
                    )
                )
                sendEvent(ReferralSourceFlow)
            }

            is OverlayToggleEvent -> viewModelScope.launch {
                settingsRepository.preferences.put(SettingsKey.overlayEnabled, action.enabled)
            }


            is ReferralSourcePreference -> {
                // This branch records a haptic toggle and stores the hapticFeedback preference.
                analytics.trackAction(
                    ChatActionType.HapticFeedback,
                    mapOf(
                        AnalyticsParam.Enable to action.enabled,
                    )
                )
                viewModelScope.launch {
                    settingsRepository.preferences.put(SettingsKey.hapticFeedback, action.enabled)
                }
            }

            DoNotSourcePreference -> sendEvent(DoNotSourceEvent)

            // Calls deleteData on deleteAccountUseCase.
            OverlayPermissionGranted -> viewModelScope.launch { deleteAccountUseCase.deleteData() }
        }
    }

    private fun sendEvent(event: AppAction) {
        store.sendEvent(event)
    }
}
