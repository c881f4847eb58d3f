/*
 * Serializable ad record: adType and options are required, and every other field may be absent and
 * defaults to null.
 */
package app.ads3

import kotlinx.serialization.Serializable

@Serializable
data class KoahAd(
    val adText: String? = null,
    val adExternalId: String? = null,
    val adType: String,
    val adLink: String? = null,
    val adCta: String? = null,
    val advertiser: KoahAdvertiser? = null,
    val product: KoahProduct? = null,
    val options: KoahOptions,
    val queryExternalId: String? = null,
)
