/*
 * Builds a Google Mobile Ads AdLoader for one native ad unit and starts a request. Each loaded
 * NativeAd goes to the caller's callback, and load events go to the given listener.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Concrete implementation of [AdLoaderFactory] that builds AdLoader instances and loads ads with them.
 */
class AdLoaderFactory2(val context: Context) : AdLoaderFactory {

    fun loadNativeAd(
        adUnitId: String,
        onNativeAdLoaded: (Any?) -> Any?,
        adListener: NativeAdListener,
    ) {
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd(NativeAd.OnNativeAdLoadedListener { onNativeAdLoaded(it) })
            .withAdListener(adListener)
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        // Asks for up to two ads, so onNativeAdLoaded can run more than once per call.
        adLoader.loadAds(AdRequest.Builder().build(), 2)
    }
}
