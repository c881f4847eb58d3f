/*
 * Drives the home screen: the OnCreate action starts every background flow collection and one-shot
 * job, each in viewModelScope so it ends when the view model is cleared. Each collector or effect
 * class receives this view model and reaches its use cases and state holders through the public
 * properties, so those fields are the shared state. Screen events pass through the events holder,
 * and the view state lives in state. Sending OnCreate again starts a second copy of each job,
 * since nothing checks whether they already run.
 */
package app.home

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appversion.AppVersionDependencies
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.chat.paging.PrrTimestampUpdater
import app.gamification.GamificationAdapter
import groupjoin.GroupJoinStore
import app.launcher.Launcher
import app.overlay.PromoteOverlayGate
import settings.SettingsRepository
import app.theme3.SystemTheme
import connectivity.ConnectivityTracker
import deviceid.DeviceIdProvider
import gamification.GamificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import messaging.PushTokenManager
import player.progress.SyncUserDataUseCase

/**
 * Dependencies stay public because the helper classes given this view model call them through it.
 */
class HomeViewModel(
    val dispatcher: CoroutineDispatcher,
    val analytics: AnalyticsRouter,
    val syncUserDataUseCase: SyncUserDataUseCase,
    val deviceManagement: DeviceIdProvider,
    val connectivitySyncUseCase: ConnectivityTracker,
    val updateFirebasePushTokenUseCase: PushTokenManager,
    val settingsRepository: SettingsRepository,
    val userSessionManager: SessionRepository,
    val prrManager: PrrTimestampUpdater,
    val getAppsFlyerDeeplinkUseCase: GroupJoinStore,
    val launchRepository: AppVersionDependencies,
    val fetchGamificationDataUseCase: GamificationRepository,
    val fetchGamificationNotificationUseCase: GamificationRepository,
    val dismissGamificationNotificationUseCase: GamificationAdapter,
    val shouldPromoteOverlayUseCase: PromoteOverlayGate,
) : ViewModel(), ScreenStateHost<ScreenEvent> {

    /**
     * Holds one-shot screen events and, unlike state, is built without an initial value.
     */
    val events: DataStoreStateHolder<ScreenEvent> = DataStoreStateHolder()

    /**
     * Initial view state: no forced update and a SystemTheme built with false.
     */
    val state: DataStoreStateHolder<UserSessionViewState> = DataStoreStateHolder(
        UserSessionViewState(false, SystemTheme(false)),
    )

    /**
     * Added to the coroutine context of the initial fetch and of both notification-token jobs.
     */
    val launcher = Launcher(this)

    /**
     * Both ScreenStateHost members delegate to events.
     */
    override suspend fun handleEvent(
        event: ScreenEvent,
        handler: suspend (ScreenEvent) -> Unit,
    ) = events.handleEvent(event, handler)

    /**
     * Returns what the event holder observes, not the view state in state.
     */
    override fun observeState() = events.observeState()

    fun onAction(action: ViewEvent) {
        when (action) {
            is OnCreate -> {
                // distinctUntilChanged keeps SessionExpiredEffect from running again for an equal
                // consecutive session value; with no flowOn, it runs in viewModelScope's own
                // context.
                userSessionManager.sessionFlow
                    .distinctUntilChanged()
                    .onEach { SessionExpiredEffect(this@HomeViewModel)(it) }
                    .launchIn(viewModelScope)

                // Settings are deduplicated; each distinct value starts the session identification.
                settingsRepository.observeSettings().distinctUntilChanged().filterNotNull()
                    .onEach(ViewModelStartCollector(this@HomeViewModel, null) as suspend (Int) -> Unit)
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // Each item from the GroupJoinStore flow goes to ForwardEventEffect, and flowOn
                // moves that work onto dispatcher.
                getAppsFlyerDeeplinkUseCase()
                    .onEach { ForwardEventEffect(this@HomeViewModel)(it) }
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // Runs the initial fetch once on dispatcher with launcher in its context.
                viewModelScope.launch(dispatcher + launcher) { InitialFetchEffect(this@HomeViewModel)() }

                // Has no flowOn, so the haptics collector runs in viewModelScope's context rather
                // than on dispatcher.
                settingsRepository.observePreference()
                    .distinctUntilChanged()
                    .onEach(HapticsToggleCollector(this@HomeViewModel, null) as suspend (Boolean) -> Unit)
                    .launchIn(viewModelScope)

                // A second collection of observeSettings with no distinctUntilChanged, so
                // ThemeCollector sees repeated values too; onEach sits above flowOn and therefore
                // runs on dispatcher.
                settingsRepository.observeSettings()
                    .onEach(ThemeCollector(this@HomeViewModel, null) as suspend (Int) -> Unit)
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)

                // This sync and the connectivity job below each run once, side by side, without
                // dispatcher.
                viewModelScope.launch { SyncUserDataCoroutine(this@HomeViewModel).run() }

                viewModelScope.launch { ConnectivitySyncCoroutine(this@HomeViewModel).run() }

                // Uses the notifications flag carried by the OnCreate action.
                viewModelScope.launch(launcher) {
                    NotificationsToggleCoroutine(
                        this@HomeViewModel,
                        action.notificationsEnabled,
                    ).run()
                }

                // Each emitted launch state goes through a new LaunchStateCollector.
                launchRepository.observeLaunchState()
                    .onEach { LaunchStateCollector(this@HomeViewModel).run(it) }
                    .launchIn(viewModelScope)

                // Runs the cache-expiry effect once.
                viewModelScope.launch { CacheExpiryEffect(this@HomeViewModel)() }

                // Asks for gamification notifications with both flags false; null emissions are
                // dropped before MapGamificationEffect.
                fetchGamificationNotificationUseCase(false, false).filterNotNull()
                    .onEach { MapGamificationEffect(this@HomeViewModel)(it) }
                    .launchIn(viewModelScope)
            }

            // Reruns the token job with notifications set to true, whatever flag OnCreate carried.
            SyncUserDataEffect -> {
                viewModelScope.launch(launcher) {
                    NotificationsToggleCoroutine(this@HomeViewModel, true).run()
                }
            }

            is OnDismissRewardEvent -> {
                // Passes the dismissed reward's id to PermissionCheckEffect.
                viewModelScope.launch { PermissionCheckEffect(this@HomeViewModel, action.id)() }
            }
        }
    }
}
