package navhost

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.NotificationsToggleCoroutine
import app.home.CacheExpiryEffect
import app.chat.paging.PrrTimestampUpdater
import app.home.HapticsToggleCollector
import app.home.ThemeCollector
import settings.SettingsRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import messaging.PushTokenManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import analytics.AnalyticsParam
import app.challenges.DataStoreStateHolder
import app.gamification.GamificationAdapter
import app.home.MapGamificationEffect
import app.home.OnDismissRewardEvent
import app.home.PermissionCheckEffect
import app.home.ScreenEvent
import app.overlay.PromoteOverlayGate
import gamification.GamificationRepository
import kotlinx.coroutines.flow.filterNotNull

/**
 * State of NavHostActivity that outlives recreation: whether notifications may be posted (null
 * until the activity has checked) and the user properties the activity reports to analytics.
 */
class NavHostViewModel(
    val analytics: AnalyticsRouter,
    val updateFirebasePushTokenUseCase: PushTokenManager,
    val prrManager: PrrTimestampUpdater,
    val settingsRepository: SettingsRepository,
    val fetchGamificationNotificationUseCase: GamificationRepository,
    val dismissGamificationNotificationUseCase: GamificationAdapter,
    val shouldPromoteOverlayUseCase: PromoteOverlayGate,
) : ViewModel() {
    /** One-off host events: the level-up notice and the overlay offer. */
    val events = DataStoreStateHolder<ScreenEvent>()

    // On creation, a pending minor reward becomes the level-up notice.
    init {
        fetchGamificationNotificationUseCase(false, false).filterNotNull().onEach {
            MapGamificationEffect(this@NavHostViewModel)(it) }.launchIn(viewModelScope)
    }

    /** The level-up notice's button: the reward is claimed; the overlay offer opens while it is promoted. */
    fun onViewEvent(event: OnDismissRewardEvent) = viewModelScope.launch {
        PermissionCheckEffect(this@NavHostViewModel, event.id)() }

    // On creation, feedback ids of messages older than six hours expire;
    // the haptics setting and the theme are reported as user properties whenever they change.
    init {
        viewModelScope.launch { CacheExpiryEffect(this@NavHostViewModel)() }
        settingsRepository.observePreference().distinctUntilChanged().onEach(HapticsToggleCollector(this,
            null) as suspend (Boolean) -> Unit).launchIn(viewModelScope)
        settingsRepository.theme().onEach(ThemeCollector(this, null) as suspend (Int) -> Unit).launchIn(viewModelScope)
    }

    private val notificationPermission = MutableStateFlow<Boolean?>(null)
    val notificationsAllowed: StateFlow<Boolean?> = notificationPermission.asStateFlow()

    val analyticsProperties = MutableStateFlow<Map<AnalyticsParam, Any>>(emptyMap())

    /** AppsFlyer links into host events; its store remembers the last invite across activity recreation. */
    val groupJoinLinks = app.data.sync.GroupJoinLinkMapper(groupjoin.GroupJoinStore())

    fun notificationsGranted(granted: Boolean) {
        notificationPermission.value = granted
        // The permission is reported as a user property, and the push
        // token is refreshed for it (cleared on the server once the permission is gone).
        viewModelScope.launch { NotificationsToggleCoroutine(this@NavHostViewModel, granted).run() }
    }
}
