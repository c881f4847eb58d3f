/*
 * Routes ConnectivityManager callbacks to a receiver picked at construction: the untyped channel
 * is cast on each event according to kind, so channel must match kind or the first callback throws
 * ClassCastException.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import app.tools.dynamic.DynamicToolAction
import app.repository.GamificationRepository

/**
 * Network callback with two variants: kind 0 invokes a [DynamicToolAction] on every change,
 * any other kind reports availability changes to a [GamificationRepository].
 */
class NetworkStateCallback(private val channel: Any, private val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Availability and loss map to true and false for the repository.
        when (kind) {
            0 -> (channel as DynamicToolAction).invoke()
            else -> channel.let { (it as GamificationRepository).updateNetworkState(network, true) }
        }
    }
    override fun onLost(network: Network) {
        when (kind) {
            0 -> (channel as DynamicToolAction).invoke()
            else -> channel.let { (it as GamificationRepository).updateNetworkState(network, false) }
        }
    }
    /**
     * Only kind 0 reacts; other kinds keep the platform default.
     */
    override fun onUnavailable() {
        when (kind) {
            0 -> (channel as DynamicToolAction).invoke()
            else -> super.onUnavailable()
        }
    }
    /**
     * Kind 0 also fires here, so one network drop can invoke the action twice: onLosing then
     * onLost.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        when (kind) {
            0 -> (channel as DynamicToolAction).invoke()
            else -> super.onLosing(network, maxMsToLive)
        }
    }
}
