/*
 * Broadcasts posted events to any number of collectors through a hot shared flow. toolRequests is
 * a typed view of that same stream.
 */
package app.compose4

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import requests.ToolRequest

/**
 * The app-wide event container of the navigation host (one per graph, binding 23): view models
 * post the app events their results carry, and whoever hosts the screens collects them.
 */
class SessionState {
    /**
     * There is no replay, so a collector only sees events posted after it subscribes. The 16-slot
     * buffer lets emit return without waiting on slow collectors until the buffer fills.
     */
    private val appEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events: SharedFlow<Any> = appEvents.asSharedFlow()

    /** The tool requests among the posted events. */
    val toolRequests = events.filterIsInstance<ToolRequest>()

    suspend fun post(event: Any) {
        appEvents.emit(event)
    }
}
