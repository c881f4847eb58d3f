package app.connectivity

/** What the connectivity banner sends to [ConnectivityViewModel]. */
enum class ConnectivityAction {
    /** Read the network status again. */
    Retry,
}
