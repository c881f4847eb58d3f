/*
 * Keeps the analytics router and a coroutine scope built on the given dispatcher. On API 34 and
 * later, it adds an observer to a lifecycle, and that observer registers a screen-capture listener
 * built from this hub.
 */
package app.capture

import analytics.AnalyticsRouter
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class AnalyticsHub(
    val analytics: AnalyticsRouter,
    coroutineDispatcher: CoroutineDispatcher,
) : DefaultLifecycleObserver {
    val dispatcher: CoroutineScope = CoroutineScope(coroutineDispatcher)

    /** Reports screenshots of the activity while it is started; the callback exists from API 34. */
    fun setScreenshotCallback(lifecycle: Lifecycle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            lifecycle.addObserver(ScreenCaptureObserver(this, ScreenCaptureListener(this)))
        }
    }

    companion object {
        /**
         * A MutableSharedFlow created with no arguments has no replay or buffer. An emit with no
         * collectors is lost, and with collectors it suspends until all of them take it.
         */
        val signalFlow = MutableSharedFlow<Unit>()
    }
}
