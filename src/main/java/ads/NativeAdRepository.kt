package ads

import analytics.AnalyticsRouter
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import app.featureflags.payloadStringSearch
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.squareup.moshi.Moshi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import network.errors.AvatarResult

/**
 * Repository for fetching native ads from AdMob.
 *
 * This repository handles:
 * - Ad unit ID retrieval from feature flags
 * - Keyword targeting of the ad request
 * - Ad loading with AdListener callbacks
 * - Coroutine-based async loading
 *
 * @property adLoaderFactory Factory whose context is used to build AdLoader instances
 * @property analytics Analytics tracker for ad events
 * @property featureFlagManager Manager for retrieving ad unit IDs
 * @property moshi Moshi instance
 */
class NativeAdRepository(
    val adLoaderFactory: AdLoaderFactory,
    val analytics: AnalyticsRouter,
    val featureFlagManager: FeatureFlagResolver,
    val moshi: Moshi
) : AdLoaderService {

    var currentAd: NativeAd? = null

    /**
     * Fetches a native ad from AdMob with the given keywords.
     *
     * This is a suspend function that:
     * 1. Destroys the previously held ad
     * 2. Retrieves the ad unit ID from feature flags
     * 3. Builds an AdRequest with all given keywords
     * 4. Loads the ad asynchronously
     * 5. Returns the result delivered to the continuation by the callbacks
     *
     * @param keywords List of targeting keywords to include in the ad request
     * @return The loaded NativeAd instance
     */
    suspend fun fetchNativeAd(keywords: List<String>): AvatarResult {
        // The previous ad is destroyed before a new fetch, so callers must not keep using an ad
        // after calling this again.
        currentAd?.destroy()
        currentAd = null

        // The ad unit id is read on the feature flag dispatcher; the placeholder is used when the
        // flag yields no value.
        val adUnitId = withContext(featureFlagManager.coroutineDispatcher) {
            payloadStringSearch(
                flagResolver = featureFlagManager,
                flag = FeatureFlag2.ContextualAdsEnabled,
                default = "YOUR_NATIVE_AD_UNIT_ID"
            )
        }

        // The coroutine resumes only through the load or failure callbacks, which both receive the
        // continuation.
        return suspendCancellableCoroutine { continuation ->
            val onNativeAdLoadedListener = NativeAdLoadHandler(this, continuation)
            val adListener = NativeAdFailureListener(continuation, this)

            val nativeAdOptions = NativeAdOptions.Builder().build()

            // Throws ClassCastException if the factory is any other AdLoaderFactory
            // implementation, because its context is needed here.
            val factory = adLoaderFactory as AdLoaderFactory2
            val adLoader = AdLoader.Builder(factory.context, adUnitId)
                .forNativeAd(NativeAd.OnNativeAdLoadedListener(onNativeAdLoadedListener))
                .withAdListener(adListener)
                .withNativeAdOptions(nativeAdOptions)
                .build()

            val adRequestBuilder = AdRequest.Builder()
            // An empty list produces a request without keyword targeting.
            keywords.forEach { keyword ->
                adRequestBuilder.addKeyword(keyword)
            }

            // Requests a single ad, unlike the factory's loadNativeAd which asks for two.
            adLoader.loadAd(adRequestBuilder.build())
        }
    }

}
