/*
 * A single callback reports each network change, with the network and its availability.
 */
package app.repository

import android.net.Network

/**
 * Receives the connectivity changes of the default network from NetworkStateCallback.
 */
interface GamificationRepository {
    fun updateNetworkState(network: Network, isAvailable: Boolean)
}
