/*
 * Receives ConnectivityManager network events and sends each one to one of three owners, casting
 * target to the type that matches kind. A target of the wrong type throws ClassCastException. The
 * session path switches the offline flag and syncs when a network comes back. The monitor path
 * rebuilds its status from its ConnectivityManager. The tracker path keeps a collection of live
 * networks, refreshes after each change, and starts a check once none remain.
 */
package app.monitor

import coroutines.CoroutineBuilders
import handlers.DeeplinkHandler
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.work.t_2
import app.tasks.LegacyMigrator
import data.sessions.SessionController
import network.ConnectionMonitor
import network.NetworkStatus
import connectivity.NetworkCheckTask
import connectivity.NetworkTracker

/**
 * Shared network callback; [kind] selects the handling: 0 updates the session,
 * 1 the connection monitor, anything else the network tracker.
 */
class NetworkStateCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ConnectivityManager.NetworkCallback() {
    /**
     * Kind 1, and any kind other than 0 or 2, falls through to the base callback here.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                val host = (target as LegacyMigrator).tertiary
                // When tertiary is null, the event is dropped and nothing changes.
                if (host != null) {
                    val reachability = (host as DeeplinkHandler).session as SessionController
                    reachability.log.debug("AndroidNetworkListener, onNetworkAvailable.")
                    // Offline is cleared before sync runs. Losing the network only sets the flag
                    // and never syncs.
                    reachability.settings.offline = false
                    reachability.sync()
                }
            }
            2 -> {
                var tracker = target as NetworkTracker
                tracker.networks.add(network)
                // Refresh runs after the add, so it sees the new network.
                NetworkTracker.refresh(tracker)
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            // The capabilities argument appears only in the log. The status is rebuilt from the
            // monitor's ConnectivityManager.
            1 -> {
                t_2.d().a(NetworkStatus.LOG_TAG, "Network capabilities changed: " + networkCapabilities)
                val monitor = target as ConnectionMonitor
                monitor.updateNetworkStatus(NetworkStatus.of(monitor.connectivityManager))
            }
            2 -> {
                // Kind 0 has no capability handling and falls to the base callback.
                NetworkTracker.refresh(target as NetworkTracker)
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val host = (target as LegacyMigrator).tertiary
                if (host != null) {
                    val session = (host as DeeplinkHandler).session as SessionController
                    session.log.debug("AndroidNetworkListener, onNetworkUnavailable.")
                    session.settings.offline = true
                }
            }
            1 -> {
                t_2.d().a(NetworkStatus.LOG_TAG, "Network connection lost")
                val monitor = target as ConnectionMonitor
                monitor.updateNetworkStatus(NetworkStatus.of(monitor.connectivityManager))
            }
            else -> {
                var tracker = target as NetworkTracker
                tracker.networks.remove(network)
                NetworkTracker.refresh(tracker)
                // The check starts only when the last tracked network is gone. If two networks are
                // tracked and one is lost, only a refresh happens.
                if (tracker.networks.isEmpty()) {
                    CoroutineBuilders.launch(tracker.scope, null, null, NetworkCheckTask(tracker.state, null), 3)
                }
            }
        }
    }
}
