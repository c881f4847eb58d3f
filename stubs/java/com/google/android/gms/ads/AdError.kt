// Stand-in for play-services-ads' AdError / LoadAdError (not served by any registry).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    val responseInfo: ResponseInfo? = null

    companion object {
        /** What a request gets from this stand-in: no ad server answers, so no ad is filled. */
        internal fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
    }
}

/** Stand-in for play-services-ads' ResponseInfo: the extras of an ad response. */
class ResponseInfo(val responseExtras: android.os.Bundle)
