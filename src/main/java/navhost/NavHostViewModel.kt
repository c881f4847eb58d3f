package navhost

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.NotificationsToggleCoroutine
import kotlinx.coroutines.launch
import messaging.PushTokenManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import analytics.AnalyticsParam

/**
 * State of NavHostActivity that outlives recreation: whether notifications may be posted (null
 * until the activity has checked) and the user properties the activity reports to analytics.
 */
class NavHostViewModel(
    val analytics: AnalyticsRouter,
    val updateFirebasePushTokenUseCase: PushTokenManager,
) : ViewModel() {
    private val notificationPermission = MutableStateFlow<Boolean?>(null)
    val notificationsAllowed: StateFlow<Boolean?> = notificationPermission.asStateFlow()

    val analyticsProperties = MutableStateFlow<Map<AnalyticsParam, Any>>(emptyMap())

    fun notificationsGranted(granted: Boolean) {
        notificationPermission.value = granted
        // As the tree's host view model on OnCreate: the permission as a user property, and the push
        // token refreshed for it (cleared on the server once the permission is gone).
        viewModelScope.launch { NotificationsToggleCoroutine(this@NavHostViewModel, granted).run() }
    }
}
