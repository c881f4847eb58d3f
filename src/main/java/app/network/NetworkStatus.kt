/*
 * Maps each connectivity status to whether the network counts as usable.
 */
package app.network

/**
 * Connectivity of the default network as [NetworkObserver] reports it; a VPN link counts as
 * available.
 */
enum class NetworkStatus(val isAvailable: Boolean) {
    Available(true),
    Vpn(true),
    Unavailable(false),
}
