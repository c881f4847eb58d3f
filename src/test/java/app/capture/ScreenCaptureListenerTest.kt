/*
 * Checks that ScreenCaptureListener.onScreenCaptured emits on AnalyticsHub's shared signalFlow,
 * using an analytics router that has no trackers.
 */
package app.capture

import analytics.AnalyticsRouter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenCaptureListenerTest {
    @Test
    fun aScreenshotSignalsTheCollectors() = runBlocking {
        val hub = AnalyticsHub(AnalyticsRouter(emptyList()), Dispatchers.Unconfined)
        // Started undispatched on Unconfined, so collection of signalFlow has already begun when
        // onScreenCaptured runs on the next line.
        val signal = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { AnalyticsHub.signalFlow.first() }
        ScreenCaptureListener(hub).onScreenCaptured()
        assertEquals(Unit, signal.await())
    }
}
