package app.network

import kotlinx.coroutines.flow.map

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

    /**
     * Observes network connectivity backed by connectivity callbacks.
     *
     * @param context Context used to access the system connectivity manager.
     * @param coroutineScope Scope in which the status flow is shared.
     */
    class NetworkObserver(
        context: Context,
        coroutineScope: CoroutineScope,
    ) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        /**
         * Unlimited capacity means sends to this channel never suspend and no signal is dropped.
         */
        val channel = Channel<Unit>(Channel.UNLIMITED)
        val networkFlow = channel.receiveAsFlow()

        /**
         * Exposes the latest status snapshot derived from platform connectivity callbacks.
         */
        val networkObserver: StateFlow<NetworkStatus> =
            callbackFlow<NetworkStatus> {
                // Registration runs once per upstream start of the shared flow; until the first
                // emission, readers see Available.
                setupNetworkMonitor(this, this@NetworkObserver, coroutineScope)
            }.stateIn(
                coroutineScope,
                SharingStarted.Lazily,
                NetworkStatus.Available,
            )

        /**
         * Reads the current connectivity capabilities and maps them to a [NetworkStatus].
         *
         * @return The observed connectivity status for the default network route.
         */
        /** True while the network is available. */
        fun observe(): Flow<Boolean> = networkObserver.map { it.isAvailable }

        internal fun resolveStatus(): NetworkStatus {
            // A null active network or capabilities falls through to Unavailable.
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            val isCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
            // Only Wi-Fi and cellular count; an Ethernet-only link, for example, reports
            // Unavailable.
            val hasInternet = capabilities != null && (isWifi || isCellular)
            return when {
                // VPN is checked first, so a VPN over Wi-Fi or cellular reports Vpn, not
                // Available.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true -> NetworkStatus.Vpn
                hasInternet -> NetworkStatus.Available
                else -> NetworkStatus.Unavailable
            }
        }
    }
