/*
 * Emits an initial status, then re-resolves and emits it on every callback event until the flow
 * closes.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import app.tools.dynamic.DynamicToolAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/** Registers callbacks and emits status updates for [NetworkObserver]. */
internal suspend fun setupNetworkMonitor(
    scope: ProducerScope<NetworkStatus>,
    observer: NetworkObserver,
    coroutineScope: CoroutineScope,
) {
    val notifyStatusChange = DynamicToolAction(
        coroutineScope,
        scope,
        observer,
        10,
    )
    // Kind 0 makes every callback event invoke the action.
    val callback = NetworkStateCallback(notifyStatusChange, 0)
    // Seeds collectors with a status before any callback fires.
    scope.trySend(observer.resolveStatus())
    observer.connectivityManager.registerDefaultNetworkCallback(callback)
    // Launched in the producer scope so collection stops when the flow is cancelled.
    scope.launch {
        collectConnectivity(scope, observer)
    }
    // Suspends until the collector goes away, then unregisters; callbackFlow requires this call.
    scope.awaitClose { observer.connectivityManager.unregisterNetworkCallback(callback) }
}
