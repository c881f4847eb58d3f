package app.connectivity

import app.network.NetworkStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityCollector(
    private val viewModel: ConnectivityViewModel,
) : FlowCollector<NetworkStatus> {
    override suspend fun emit(value: NetworkStatus) {
        // Only isConnected is replaced; every other field of the banner state is kept through
        // copy.
        viewModel.connectivityFlow.updateStateWith { state -> state.copy(isConnected = value.isAvailable) }
    }
}
