/*
 * Advertiser details attached to an ad; every field may be missing.
 */
package app.ads3

import kotlinx.serialization.Serializable

@Serializable
data class KoahAdvertiser(
    val rootDomain: String? = null,
    val iconUrl: String? = null,
    val name: String? = null,
)
