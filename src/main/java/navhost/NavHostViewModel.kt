package navhost

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import analytics.AnalyticsParam

/**
 * State of NavHostActivity that outlives recreation: whether notifications may be posted (null
 * until the activity has checked) and the user properties the activity reports to analytics.
 */
class NavHostViewModel : ViewModel() {
    private val notificationPermission = MutableStateFlow<Boolean?>(null)
    val notificationsAllowed: StateFlow<Boolean?> = notificationPermission.asStateFlow()

    val analyticsProperties = MutableStateFlow<Map<AnalyticsParam, Any>>(emptyMap())

    fun notificationsGranted(granted: Boolean) {
        notificationPermission.value = granted
    }
}
