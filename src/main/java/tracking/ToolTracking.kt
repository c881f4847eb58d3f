package tracking

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import analytics.Screen

/** Tracks a tool's chat action with its properties. */
fun AnalyticsRouter.logAction(action: ChatActionType, props: Map<AnalyticsParam, Any?>) =
    trackChatAction(action, props)

/** Tracks that the tool's screen was opened. */
fun AnalyticsRouter.logScreen(screen: Screen, props: Map<AnalyticsParam, Any?>) = trackScreen(screen, props)
