package app.connectivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.network.NetworkObserver
import app.connectivity.ConnectivityBannerViewState
import app.connectivity.ConnectivityCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConnectivityViewModel(val connectivityObserver: NetworkObserver) : ViewModel() {

    /**
     * Starts as disconnected, so the banner shows offline until the observer emits its first
     * status.
     */
    val connectivityFlow =
        DataStoreStateHolder(ConnectivityBannerViewState(true))

    init {
        // The status StateFlow already drops repeated equal statuses, and launchIn ties collection
        // to viewModelScope so it stops when the ViewModel is cleared.
        connectivityObserver.networkObserver.onEach { ConnectivityCollector(this).emit(it) }
            .launchIn(viewModelScope)
    }
}
