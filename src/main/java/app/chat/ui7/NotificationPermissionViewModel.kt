package app.chat.ui7

import analytics.Analytics
import events.AnalyticsEvent
import analyticsext.AnalyticsHelpers
import androidx.lifecycle.ViewModel
import continuations.Resumable
import flows.ReadableState
import screencatalog.ScreenCatalog
import state.StateHost
import state.StateStore
import state.UiEvent
import stateflow.StateFlowFactory

class NotificationPermissionViewModel(analytics: Analytics) : ViewModel(), StateHost {
    @JvmField
    val store = StateStore(0)

    @JvmField
    val analytics: Analytics

    init {
        // The state flow built from the initial view state is not kept.
        StateFlowFactory.create(NotificationPermissionViewState())
        this.analytics = analytics
    }

    override fun dispatch(event: UiEvent, handler: Function2<*, *, *>, continuation: Resumable): Any? {
        return store.dispatch(event, handler, continuation)
    }

    override fun getState(): ReadableState {
        return store.getState()
    }

    /**
     * Allow and deny are each logged and then sent to the store as request or close events. Cancel
     * only logs the screen and sends nothing.
     */
    fun onAction(action: NotificationPermissionAction) {
        val store = this.store
        val analytics = this.analytics
        when (action) {
            // The final argument 6 is passed as given to logEvent.
            FakeNotificationAllowEvent -> {
                AnalyticsHelpers.logEvent(analytics, AnalyticsEvent.FakeNotificationAllow, null, 6)
                store.send(RequestPermissionEvent)
            }
            FakeNotificationDenyEvent -> {
                AnalyticsHelpers.logEvent(analytics, AnalyticsEvent.FakeNotificationDeny, null, 6)
                store.send(CloseEvent)
            }
            FakeNotificationCancelEvent -> {
                AnalyticsHelpers.logScreen(analytics, ScreenCatalog.permissionScreen)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
