package app.connectivity

import app.network.NetworkStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityCollector(
    private val viewModel: ConnectivityViewModel,
) : FlowCollector<NetworkStatus> {
    override suspend fun emit(value: NetworkStatus) {
        // The banner is shown only while the network is not available.
        viewModel.connectivityFlow.updateStateWith { ConnectivityBannerViewState(!value.isAvailable) }
    }
}
