package app.common

import analytics.AnalyticsRouter
import analytics.ChatActionType
import analytics.Screen

/** Tracks a screen view with no extra properties. */
fun AnalyticsRouter.trackScreen(screen: Screen) = trackScreen(screen, emptyMap())

/** Tracks an event with no extra properties. */
fun AnalyticsRouter.trackEvent(event: ChatActionType) = trackEvent(event, emptyMap())
