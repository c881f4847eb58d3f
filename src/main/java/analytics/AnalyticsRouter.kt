/*
 * Fans analytics calls out to a list of provider objects: each method keeps the providers that
 * implement the needed interface by safe cast and calls one method on each, in list order.
 * trackEventOn and trackFilteredEvent also filter trackers by config, through shouldTrack or the
 * event's provider types. No state is kept between calls, so they may come in any order.
 */
package analytics

import events.AnalyticsEvent
import app.analytics2.AnalyticsListener
import app.analytics2.AnalyticsTracker
import app.analytics2.ErrorAnalyticsListener
import app.tasks.LegacyMigrator
import chat.ui.ChannelScreens

/**
 * Providers that implement none of the used interfaces are never called; one implementing several
 * is reached through each.
 */
class AnalyticsRouter(
    internal val providers: List<@JvmSuppressWildcards Any>
) {
    /**
     * logEvent and logUniqueEvent take the same path, ending in trackInstall on every tracker.
     */
    fun logEvent(event: AnalyticsEvent) = trackCustomAction(event)

    fun logUniqueEvent(event: AnalyticsEvent) = trackCustomAction(event)

    /**
     * This reaches trackEvent through logAction, while logActionEvent reaches trackRevenue through
     * trackAction.
     */
    fun logWithParams(event: AnalyticsEvent, props: Map<AnalyticsParam, Any?>) = logAction(event, props)

    fun logActionEvent(event: AnalyticsEvent, props: Map<AnalyticsParam, Any?>) = trackAction(event, props)

    /**
     * Map plus keeps the value from props on a shared key: params {a=1} with props {a=2, b=3}
     * gives {a=2, b=3}.
     */
    fun logWithRawParams(event: AnalyticsEvent, props: Map<String, Any?>) =
        trackCustomAction(AnalyticsEvent(event.eventName, event.params + props))

    fun trackAction(actionEvent: AnalyticsEvent, props: Map<AnalyticsParam, Any?>) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach { it.trackRevenue(actionEvent, props) }
    }

    fun logAction(actionEvent: AnalyticsEvent, props: Map<AnalyticsParam, Any?>) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach {

            it.trackEvent(actionEvent, props)
        }
    }

    /**
     * Unlike most methods here, a tracker is skipped unless shouldTrack accepts its config for the
     * given screen.
     */
    fun trackEventOn(event: ChatActionType, props: Map<AnalyticsParam, Any?>, provider: ChannelScreens) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach {
            if (shouldTrack(it.config, provider)) {
                it.trackOpen(event, props)
            }
        }
    }

    fun trackEvent(event: ChatActionType, props: Map<AnalyticsParam, Any?>) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach {

            it.trackScreen(event, props)
        }
    }

    /**
     * Sends the props to setUserProperties on each tracker; nothing here marks them as a failure.
     */
    fun trackFailedEvent(props: Map<AnalyticsParam, Any?>) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach {

            it.setUserProperties(props)
        }
    }

    /**
     * trackScreen calls trackDeepLink and trackScreenStart calls trackLink, so the two differ only
     * in the tracker method reached.
     */
    fun trackScreen(screen: Screen, props: Map<AnalyticsParam, Any?>) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach { it.trackDeepLink(screen, props) }
    }

    fun trackScreenView(screenView: PopupNotifyEvent, props: Map<AnalyticsParam, Any?>) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach { it.trackCustom(screenView, props) }
    }

    fun trackScreenStart(screen: Screen, props: Map<AnalyticsParam, Any?>) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach { it.trackLink(screen, props) }
    }

    /**
     * Goes to ErrorAnalyticsListener providers, not trackers; a null exception is passed on as is.
     */
    fun logError(message: String, e: Exception?) {
        val trackers = providers.mapNotNull { it as? ErrorAnalyticsListener }
        trackers.forEach { it.onError(message, e) }
    }

    fun identify(identification: UserIdentification) {
        // Like the other methods, this skips any provider that is not an AnalyticsListener, so
        // the remaining providers are still identified.
        providers.forEach {
            (it as? AnalyticsListener)?.onResult(
                identification
            )
        }
    }

    fun setUserProperties(params: Map<AnalyticsParam, Any?>) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach { it.setDeviceData(params) }
    }

    fun trackCustomAction(action: AnalyticsEvent) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach { it.trackInstall(action) }
    }

    fun trackFilteredEvent(event: LegacyMigrator) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach {
            // ProviderType.ALL in the event's list lets every tracker through; otherwise the
            // tracker's config must be listed, so a list of [FIREBASE] reaches only trackers whose
            // config is FIREBASE.
            val isAllTracking = event.tertiary.providerTypes().contains(ProviderType.ALL)
            if (isAllTracking || event.tertiary.providerTypes().contains(it.config)) {
                it.setCustomerId(event)
            }
        }
    }

    fun trackScreenClose(screen: Screen) {
        val trackers =
            providers.mapNotNull { it as? AnalyticsTracker }
        trackers.forEach { it.trackAttribution(screen) }
    }

    companion object {
        // Firebase, Amplitude and Braze always receive the event; extras may add more trackers.
        fun shouldTrack(provider: ProviderType, trackOn: ChannelScreens): Boolean {
            // Matches ProgressSnapshot by equality and TrackingExtras by type; any other
            // ChannelScreens yields false for every provider.
            return when (trackOn) {
                ProgressSnapshot -> {
                    provider == ProviderType.FIREBASE || provider == ProviderType.AMPLITUDE || provider == ProviderType.BRAZE
                }

                is TrackingExtras -> {
                    // With TrackingExtras([X]), provider X is accepted, FIREBASE is accepted
                    // though unlisted, and a provider that is neither is rejected.
                    trackOn.trackers.contains(provider) || provider == ProviderType.FIREBASE || provider == ProviderType.AMPLITUDE || provider == ProviderType.BRAZE
                }

                else -> false
            }
        }
    }
}
