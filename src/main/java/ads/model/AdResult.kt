/*
 * Pairs a native ad with its validity time as a cache entry; release() destroys the ad, and the
 * reuse timeout is a fixed constant.
 */
package ads.model

import com.google.android.gms.ads.nativead.NativeAd

class AdResult(
  private val nativeAd: NativeAd,
  private val validUntil: Long,
) : CacheEntry() {
  override fun release() {
    nativeAd.destroy()
  }

  /**
   * 600000 ms is 10 minutes, the same for every instance.
   */
  override fun getReuseTimeoutMs(): Long {
    return 600000L
  }

  override fun getValidUntil(): Long {
    return validUntil
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdResult) return false

    if (nativeAd != other.nativeAd) return false
    if (validUntil != other.validUntil) return false

    return true
  }

  override fun hashCode(): Int {
    var result = nativeAd.hashCode()
    result = 31 * result + validUntil.hashCode()
    // The timeout is constant, so it shifts every hash by the same amount and tells no two
    // instances apart, matching equals(), which ignores it.
    result = 31 * result + getReuseTimeoutMs().hashCode()
    return result
  }

  override fun toString(): String {
    return "NativeBanner(nativeAd=${nativeAd}, validUntil=${validUntil}, reuseTimeoutMs=${getReuseTimeoutMs()})"
  }
}
