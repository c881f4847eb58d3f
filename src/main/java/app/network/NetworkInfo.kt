/*
 * Connection type and quality labels, both defaulting to "unknown".
 */
package app.network

data class NetworkInfo(
    val connectionType: String = "unknown",
    val connectionQuality: String = "unknown",
)
