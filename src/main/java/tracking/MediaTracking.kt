package tracking

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import analytics.PopupNotifyEvent

/** Tracks a chat action on every tracker that takes it. */
fun AnalyticsRouter.trackChatAction(action: ChatActionType, props: Map<AnalyticsParam, Any?> = emptyMap()) {
    trackEvent(action, props)
}

/** Tracks that the popup or screen [event] was shown. */
fun AnalyticsRouter.trackPopupNotify(event: PopupNotifyEvent) {
    trackScreenView(event, emptyMap())
}

/** Tracks that the screen [event] (gallery, picture detail, ...) was opened. */
fun AnalyticsRouter.logScreen(event: PopupNotifyEvent) {
    trackScreenView(event, emptyMap())
}

/** Java-shaped form of [trackChatAction] without properties: the camera screen's taps (selfie, shutter, gallery). */
fun trackAnalyticsEvent(router: AnalyticsRouter, action: ChatActionType) {
    router.trackChatAction(action)
}
