// Stand-in for play-services-ads' AdLoader (not served by any registry). No ad server is reachable,
// so each load ends on the main thread with onAdFailedToLoad(no fill); no native ad is delivered.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    val context: Context,
    val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    @Volatile
    var isLoading: Boolean = false
        private set

    fun loadAd(request: AdRequest) = loadAds(request, 1)

    fun loadAds(request: AdRequest, maxNumberOfAds: Int) {
        isLoading = true
        Handler(Looper.getMainLooper()).post {
            isLoading = false
            adListener?.onAdFailedToLoad(LoadAdError.noFill())
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        private var options: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { nativeAdListener = listener }

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun withNativeAdOptions(options: NativeAdOptions): Builder = apply { this.options = options }

        fun build(): AdLoader = AdLoader(context, adUnitId, nativeAdListener, adListener)
    }
}
