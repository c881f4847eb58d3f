/*
 * Keeps a connectivity view state that starts as ConnectivityViewState(true) and is updated
 * through StateMapper for each status change from the observer.
 */
package connectivity2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.connectivity.StateMapper
import app.network.NetworkObserver
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConnectivityViewModel(
    val connectivityObserver: NetworkObserver,
) : ViewModel() {

    val state = DataStoreStateHolder(ConnectivityViewState(true))

    init {
        // Repeated identical statuses are dropped, and collection stops when viewModelScope is
        // cancelled.
        connectivityObserver.connectionStatus
            .distinctUntilChanged()
            .onEach { status -> state.updateStateWith(StateMapper(status, 1)) }
            .launchIn(viewModelScope)
    }
}
