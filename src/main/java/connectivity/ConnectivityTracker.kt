/*
 * Turns a stream of connected and disconnected values into analytics events, one for each actual
 * change.
 */
package connectivity

import analytics.AnalyticsRouter
import app.network.NetworkObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Reports the device's connectivity changes to analytics as internet_state_change events
 * (InternetStateChangeEvent) with whether the device is connected.
 */
class ConnectivityTracker(
    val connectivityObserver: NetworkObserver,
    val analytics: AnalyticsRouter,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * Collects until the caller's scope ends; the state current at the start is skipped, so only
     * real changes are reported.
     */
    suspend operator fun invoke() {
        // Duplicates are collapsed before the first value is dropped. For example, true, true,
        // false, true becomes true, false, true, and only false then true are reported.
        // Observation and reporting run on the given dispatcher.
        connectivityObserver.observe().distinctUntilChanged().drop(1)
            .onEach(::trackConnectivity).flowOn(dispatcher).collect()
    }

    fun trackConnectivity(connected: Boolean) {
        // The event carries a single param, connected.
        analytics.trackFilteredEvent(InternetStateChangeEvent("internet_state_change", mapOf("connected" to connected), 0))
    }
}
