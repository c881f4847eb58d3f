/*
 * Pairs a loaded interstitial ad with the time it is valid until, as a cache entry; equality,
 * hashing and toString all use both fields.
 */
package ads.model

import com.google.android.gms.ads.interstitial.InterstitialAd

class AdHolder(
  val interstitialAd: InterstitialAd,
  private val validUntil: Long,
) : CacheEntry() {
  /**
   * Only detaches the full-screen callback; the ad object itself is not destroyed.
   */
  override fun release() {
    interstitialAd.fullScreenContentCallback = null
  }

  override fun getValidUntil(): Long {
    return validUntil
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdHolder) return false

    if (interstitialAd != other.interstitialAd) return false
    if (validUntil != other.validUntil) return false

    return true
  }

  override fun hashCode(): Int {
    var result = interstitialAd.hashCode()
    result = 31 * result + validUntil.hashCode()
    return result
  }

  override fun toString(): String {
    return "Interstitial(interstitialAd=${interstitialAd}, validUntil=${validUntil})"
  }
}
