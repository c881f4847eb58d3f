package app.capture

import kotlinx.coroutines.CoroutineScope

// Notifies the collectors of AnalyticsHub.signalFlow.
val emitSignal: suspend CoroutineScope.() -> Unit = {
    AnalyticsHub.signalFlow.emit(Unit)
}
