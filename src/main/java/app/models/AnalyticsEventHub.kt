/*
 * Holds shared analytics plumbing: a supervised coroutine scope on the given dispatcher, a flow of
 * join states and the AppsFlyer tracker.
 */
package app.models

import app.analytics2.AppsFlyerTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CoroutineDispatcher

class AnalyticsEventHub(
    appsFlyerAnalyticsProvider: AppsFlyerTracker,
    coroutineDispatcher: CoroutineDispatcher
) {
    val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
    /**
     * Replay 1 with DROP_OLDEST keeps only the latest join state for new collectors and lets
     * tryEmit always succeed.
     */
    val events = MutableSharedFlow<JoinState>(
        replay                 = 1,
        extraBufferCapacity = 0,
        onBufferOverflow    = BufferOverflow.DROP_OLDEST
    )

    val appsFlyerProvider: AppsFlyerTracker = appsFlyerAnalyticsProvider
}
