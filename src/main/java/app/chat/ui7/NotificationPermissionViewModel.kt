/*
 * Holds the notification-permission screen's event store and analytics. onAction records an
 * analytics entry for each user action, and for allow and deny it also sends an event into the
 * store. handleEvent and observeState pass straight through to that same store. Allow sends
 * RequestPermissionEvent and deny sends CloseEvent.
 */
package app.chat.ui7

import analytics.AnalyticsRouter as Analytics
import analytics.ChatActionType as AnalyticsEvent
import androidx.lifecycle.ViewModel
import app.challenges.DataStoreStateHolder as StateStore
import app.challenges.ScreenStateHost as StateHost
import app.challenges.StateBase as UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import screencatalog.ScreenCatalog
import tracking.trackChatAction
import tracking.trackScreenView

class NotificationPermissionViewModel(analytics: Analytics) : ViewModel(), StateHost<UiEvent> {
    @JvmField
    val store = StateStore(0)

    @JvmField
    val analytics: Analytics

    init {
        // The state flow built from the initial view state is not kept.
        MutableStateFlow(NotificationPermissionViewState())
        this.analytics = analytics
    }

    override suspend fun handleEvent(event: UiEvent, handler: suspend (UiEvent) -> Unit): Any? {
        return store.handleEvent(event, handler)
    }

    override fun observeState() = store.observeState()

    /**
     * The cancel action only records a screen view for the permission screen and sends no event;
     * any action outside the three objects throws NoWhenBranchMatchedException.
     */
    fun onAction(action: NotificationPermissionAction) {
        val store = this.store
        val analytics = this.analytics
        when (action) {
            FakeNotificationAllowEvent -> {
                analytics.trackChatAction(AnalyticsEvent.FakeNotificationAllow)
                store.sendEvent(RequestPermissionEvent)
            }
            FakeNotificationDenyEvent -> {
                analytics.trackChatAction(AnalyticsEvent.FakeNotificationDeny)
                store.sendEvent(CloseEvent)
            }
            FakeNotificationCancelEvent -> {
                trackScreenView(analytics, ScreenCatalog.permissionScreen)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
