package app.capture

import analytics.AnalyticsRouter
import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class AnalyticsHub(
    val analytics: AnalyticsRouter,
    coroutineDispatcher: CoroutineDispatcher,
) : DefaultLifecycleObserver {
    val dispatcher: CoroutineScope = CoroutineScope(coroutineDispatcher)

    companion object {
        // One flow shared by every instance. It has no replay or buffer, so an emit with no
        // collectors is dropped, and otherwise it suspends until all collectors take it.
        val signalFlow = MutableSharedFlow<Unit>()
    }
}
