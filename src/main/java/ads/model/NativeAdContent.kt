/*
 * Immutable value holding the text, icon, store and raw ad object of one native ad as a chat ad,
 * with equality, hashing and toString over all nine fields.
 */
package ads.model

// Holds the fields of a native ad.
internal class NativeAdContent(
  val headline: String?,
  val body: String?,
  val callToAction: String?,
  val advertiser: String?,
  val iconUriString: String?,
  val store: String?,
  val adObject: Any?,
  val modifiedDescription: String?,
  val creativeSummary: String?,
) : ChatAd() {
  /**
   * Every field must match; adObject is compared with its own equals, so the same text with
   * different ad objects is not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NativeAdContent) return false

    if (headline != other.headline) return false
    if (body != other.body) return false
    if (callToAction != other.callToAction) return false
    if (advertiser != other.advertiser) return false
    if (iconUriString != other.iconUriString) return false
    if (store != other.store) return false
    if (adObject != other.adObject) return false
    if (modifiedDescription != other.modifiedDescription) return false
    if (creativeSummary != other.creativeSummary) return false

    return true
  }

  /**
   * A null field counts as 0 and each step is 31 * result + next; with only headline set, the
   * result is headline.hashCode() times 31^8, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = headline?.hashCode() ?: 0
    result = 31 * result + (body?.hashCode() ?: 0)
    result = 31 * result + (callToAction?.hashCode() ?: 0)
    result = 31 * result + (advertiser?.hashCode() ?: 0)
    result = 31 * result + (iconUriString?.hashCode() ?: 0)
    result = 31 * result + (store?.hashCode() ?: 0)
    result = 31 * result + (adObject?.hashCode() ?: 0)
    result = 31 * result + (modifiedDescription?.hashCode() ?: 0)
    result = 31 * result + (creativeSummary?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "NativeAd(headline=$headline, body=$body, callToAction=$callToAction, advertiser=$advertiser, iconUriString=$iconUriString, store=$store, adObject=$adObject, modifiedDescription=$modifiedDescription, creativeSummary=$creativeSummary)"
  }
}
