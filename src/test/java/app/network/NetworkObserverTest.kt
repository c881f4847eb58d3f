/*
 * Tests how NetworkObserver turns the active network's capabilities into a NetworkStatus, and that
 * ConnectivityViewModel keeps its banner hidden on a usable network. Robolectric's connectivity
 * shadow lets each step replace the transports of the active network. An unconfined scope runs the
 * observer's coroutines inline, and each test cancels that scope at the end.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import android.os.Looper
import app.connectivity.ConnectivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkObserverTest {
    @Test
    fun mapsTheDefaultNetworkTransportToAStatus() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val observer = NetworkObserver(context, scope)
        // Installs a fresh capabilities object holding only the given transports, so each call
        // starts clean instead of adding to the previous one.
        fun withTransports(vararg transports: Int) {
            val caps = ShadowNetworkCapabilities.newInstance()
            transports.forEach { shadowOf(caps).addTransportType(it) }
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        }

        withTransports(NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals(NetworkStatus.Available, observer.resolveStatus())
        withTransports(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN)
        // Wi-Fi plus VPN resolves to Vpn, so the VPN transport takes precedence over the
        // underlying Wi-Fi.
        assertEquals(NetworkStatus.Vpn, observer.resolveStatus())
        withTransports(NetworkCapabilities.TRANSPORT_ETHERNET)
        // Ethernet alone resolves to Unavailable, so not every transport counts as connected.
        assertEquals(NetworkStatus.Unavailable, observer.resolveStatus())
        scope.cancel()
    }

    @Test
    fun bannerHidesOnceTheNetworkIsAvailable() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val viewModel = ConnectivityViewModel(NetworkObserver(context, scope))
        // Cellular is set before the view model exists, and idling the main looper runs any posted
        // callbacks, so the banner state reflects a usable network.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(viewModel.connectivityFlow.stateFlow.value.isVisible)
        scope.cancel()
    }
}
