package tracking

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.PopupNotifyEvent
import analytics.ProgressSnapshot
import analytics.Screen
import app.analytics2.AnalyticsTracker
import app.tasks.LegacyMigrator
import chat.ui.ChannelScreens
import events.AnalyticsEvent

/**
 * Tracks [event] as an action, but only on the trackers [extras] selects (see
 * [AnalyticsRouter.shouldTrack]); the default selects Firebase, Amplitude and Braze.
 */
fun AnalyticsRouter.trackAction(
    event: AnalyticsEvent,
    props: Map<AnalyticsParam, Any?> = emptyMap(),
    extras: ChannelScreens = ProgressSnapshot,
) {
    providers.mapNotNull { it as? AnalyticsTracker }
        .filter { AnalyticsRouter.shouldTrack(it.config, extras) }
        .forEach { it.trackRevenue(event, props) }
}

/**
 * Tracks a filtered event ([LegacyMigrator]) on the trackers it names; [props] replace its
 * parameters when given.
 */
fun AnalyticsRouter.logEvent(event: LegacyMigrator, props: Map<AnalyticsParam, Any?>? = null) {
    trackFilteredEvent(if (props == null) event else LegacyMigrator(event.primary, props.mapKeys { it.key.key }))
}

/**
 * Tracks an action event on every tracker, or only on those [trackingExtras] selects when given.
 */
fun AnalyticsRouter.logEvent(
    event: AnalyticsEvent,
    props: Map<AnalyticsParam, Any?> = emptyMap(),
    trackingExtras: ChannelScreens? = null,
) {
    if (trackingExtras == null) logAction(event, props) else trackAction(event, props, trackingExtras)
}

/** Tracks an action event (its own params) on every tracker. */
fun AnalyticsRouter.track(event: AnalyticsEvent) {
    logAction(event, emptyMap())
}

/** Tracks a tap on a button that opens [target] (privacy policy, terms, ...). */
fun AnalyticsRouter.logButtonClick(target: PopupNotifyEvent) {
    trackScreenView(target, emptyMap())
}

/** Tracks a filtered event ([LegacyMigrator]) as it is. */
fun AnalyticsRouter.trackEvent(event: LegacyMigrator) {
    trackFilteredEvent(event)
}

/** Tracks that [screen] was shown. */
fun trackScreenView(analytics: AnalyticsRouter, screen: Screen) {
    analytics.trackScreen(screen, emptyMap())
}

/** Tracks that an onboarding screen finished loading. */
fun trackScreenLoaded(analytics: AnalyticsRouter, screen: Screen) {
    analytics.trackScreen(screen, emptyMap())
}

/** Tracks an action of the onboarding flow. */
fun trackOnboardingEvent(analytics: AnalyticsRouter, event: AnalyticsEvent) {
    analytics.logAction(event, emptyMap())
}
