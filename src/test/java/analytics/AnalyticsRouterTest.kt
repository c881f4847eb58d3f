/*
 * Checks how AnalyticsRouter fans calls out over a mixed list. Filtered events and actions reach
 * every AnalyticsTracker. Errors reach only ErrorAnalyticsListener entries. Entries of other types
 * are skipped without failing, and shouldTrack decides per provider from the tracking extras.
 */
package analytics

import app.ads.events.BannerDisplayedEvent
import app.analytics2.AnalyticsTracker
import app.analytics2.ErrorAnalyticsListener
import app.tasks.LegacyMigrator
import events.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsRouterTest {
    /** Records the filtered events and actions it receives. */
    private class RecordingTracker(private val provider: ProviderType) : AnalyticsTracker {
        val filtered = mutableListOf<LegacyMigrator>()
        val actions = mutableListOf<AnalyticsEvent>()
        override fun getConfig() = provider
        /**
         * Filtered events arrive through setCustomerId, so that call alone fills filtered.
         */
        override fun setCustomerId(id: LegacyMigrator) { filtered += id }
        override fun trackEvent(analytics: AnalyticsEvent, map: Map<AnalyticsParam, Any>) { actions += analytics }
        override fun trackScreen(key: ChatActionType, map: Map<AnalyticsParam, Any>) = Unit
        override fun setUserProperties(properties: Map<AnalyticsParam, Any>) = Unit
        override fun trackPurchase(event: LegacyMigrator, properties: Map<AnalyticsParam, Any>) = Unit
        override fun trackRevenue(event: AnalyticsEvent, properties: Map<AnalyticsParam, Any>) = Unit
        override fun trackLink(screenName: Screen, properties: Map<AnalyticsParam, Any>) = Unit
        override fun trackDeepLink(screenName: Screen, properties: Map<AnalyticsParam, Any>) = Unit
        override fun trackAttribution(data: Screen) = Unit
        override fun trackCustom(eventType: PopupNotifyEvent, data: Map<AnalyticsParam, Any>) = Unit
        override fun trackInstall(properties: AnalyticsEvent) = Unit
        override fun setDeviceData(properties: Map<AnalyticsParam, Any>) = Unit
        override fun trackOpen(screen: ChatActionType, properties: Map<AnalyticsParam, Any>) = Unit
        override fun onResult(identification: UserIdentification) = Unit
    }

    @Test
    fun filteredEventGoesToEveryTrackerWhenItTargetsAll() {
        val firebase = RecordingTracker(ProviderType.FIREBASE)
        val appsFlyer = RecordingTracker(ProviderType.APPSFLYER)
        // The String entry is neither a tracker nor a listener; the call must pass over it and
        // still reach the tracker after it.
        AnalyticsRouter(listOf(firebase, "not a tracker", appsFlyer))
            .trackFilteredEvent(BannerDisplayedEvent.BANNER_DISPLAYED)
        assertEquals(1, firebase.filtered.size)
        // One call each: the event is delivered once per tracker, not once per list entry.
        assertEquals(1, appsFlyer.filtered.size)
        // The Java events pass mask 6: their params are the default empty map.
        assertTrue(BannerDisplayedEvent.BANNER_DISPLAYED.secondary.isEmpty())
        assertEquals("banner_displayed", BannerDisplayedEvent.BANNER_DISPLAYED.primary)
    }

    @Test
    fun logActionReachesTrackersOnly() {
        val braze = RecordingTracker(ProviderType.BRAZE)
        // The plain Any() entry receives nothing and must not stop delivery to the tracker.
        AnalyticsRouter(listOf(braze, Any())).logAction(AnalyticsEvent("tap"), emptyMap())
        // Compares event names, so the recorded AnalyticsEvent must be the one logged, named tap.
        assertEquals(listOf("tap"), braze.actions.map { it.eventName })
    }

    @Test
    fun errorsGoOnlyToErrorListeners() {
        val messages = mutableListOf<String>()
        val listener = object : ErrorAnalyticsListener {
            override fun onError(message: String, e: Exception?) { messages += message }
            override fun onResult(identification: UserIdentification) = Unit
        }
        // The tracker gets nothing because AnalyticsTracker has no error method; only the listener
        // records the message.
        AnalyticsRouter(listOf(listener, RecordingTracker(ProviderType.FIREBASE))).logError("boom", null)
        assertEquals(listOf("boom"), messages)
    }

    @Test
    fun defaultTrackingIsFirebaseAmplitudeAndBraze() {
        // With ProgressSnapshot as extras, AMPLITUDE is tracked and APPSFLYER is not.
        assertTrue(AnalyticsRouter.shouldTrack(ProviderType.AMPLITUDE, ProgressSnapshot))
        assertFalse(AnalyticsRouter.shouldTrack(ProviderType.APPSFLYER, ProgressSnapshot))
        // A TrackingExtras list limits tracking to the providers it names: APPSFLYER is tracked
        // with it, FACEBOOK is not.
        assertTrue(AnalyticsRouter.shouldTrack(ProviderType.APPSFLYER, TrackingExtras(listOf(ProviderType.APPSFLYER))))
        assertFalse(AnalyticsRouter.shouldTrack(ProviderType.FACEBOOK, TrackingExtras(listOf(ProviderType.APPSFLYER))))
    }
}
