package app.network

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/** Collects network flow events and emits mapped [NetworkStatus]. */
internal suspend fun collectConnectivity(
    scope: ProducerScope<NetworkStatus>,
    observer: NetworkObserver,
) {
    // Each channel signal replaces any status read still in progress, and trySend drops a result
    // rather than suspending when the producer cannot accept it.
    observer.networkFlow.collectLatest {
        scope.trySend(observer.resolveStatus())
    }
}
