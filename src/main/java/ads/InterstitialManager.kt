/*
 * Preloads interstitial ads into a shared expiring cache and shows them. preloadAd evicts stale
 * entries and looks for a fresh AdHolder under the cache lock; only if none is found does it ask
 * the ad SDK for one on the main thread, and the load callback stores the ad with a one-hour
 * expiry. showAd takes a cached holder and attaches full-screen callbacks that drop it from the
 * cache on dismissal or a failed show, then shows it over the activity. Both run inside
 * runCatching, so exceptions become a failed Result.
 */
package ads

import ads.model.AdHolder
import analytics.AnalyticsRouter
import android.app.Activity
import app.ads.events.InterstitialAdDismissedEvent
import app.ads.events.InterstitialAdDisplayedEvent
import app.ads.events.InterstitialAdFailedToLoadEvent
import app.ads.events.InterstitialAdFailedToShowEvent
import app.ads.events.InterstitialAdPreloadedEvent
import app.cache.ExpiringCache
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads interstitial ads into [adCacheManager] ahead of time ([preloadAd]) and shows a cached one
 * over [activity] ([showAd]). Failures are reported as a failed [Result], never thrown.
 */
class InterstitialManager(
    val activity: Activity,
    val adLoaderFactory: AdLoaderFactory,
    val adCacheManager: ExpiringCache,
    val analytics: AnalyticsRouter,
) {
    /** Starts loading an interstitial unless a fresh one is already cached. */
    suspend fun preloadAd(): Result<Unit> = runCatching {
        // Eviction and the freshness check run under one lock hold, so no other thread changes the
        // entries in between.
        val cached = synchronized(adCacheManager.lock) {
            adCacheManager.evictExpired()
            adCacheManager.entries.any { it is AdHolder && adCacheManager.isFresh(it) }
        }
        // A fresh cached ad ends the call with success and sends no new request.
        if (cached) return@runCatching
        // The SDK load starts on the main thread and completes later through the callback;
        // preloadAd returns before the ad arrives.
        withContext(Dispatchers.Main) {
            InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // The ad network keeps a loaded interstitial for one hour.
                    val holder = AdHolder(ad, System.currentTimeMillis() + 3600000)
                    // The callback runs after the earlier lock was released, so the add takes the
                    // lock again.
                    synchronized(adCacheManager.lock) { adCacheManager.entries.add(holder) }
                    analytics.trackFilteredEvent(InterstitialAdPreloadedEvent.INTERSTITIAL_AD_PRELOADED)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failed load is only tracked; by then preloadAd has already returned
                    // success.
                    analytics.trackFilteredEvent(InterstitialAdFailedToLoadEvent.INTERSTITIAL_AD_FAILED_TO_LOAD)
                }
            })
        }
    }

    /** Shows the cached interstitial, if any; it leaves the cache once it has been dismissed. */
    suspend fun showAd(): Result<Unit> = runCatching {
        // With nothing usable cached, showAd returns success without showing anything.
        val holder = adCacheManager.acquire(AdHolder::class.java) ?: return@runCatching
        val ad = holder.interstitialAd
        withContext(Dispatchers.Main) {
            // The callback is attached before show so no full-screen event is missed.
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    analytics.trackFilteredEvent(InterstitialAdDisplayedEvent.INTERSTITIAL_AD_DISPLAYED)
                }

                override fun onAdDismissedFullScreenContent() {
                    // The holder stays cached while on screen and leaves only on dismissal or a
                    // failed show.
                    adCacheManager.remove(holder)
                    analytics.trackFilteredEvent(InterstitialAdDismissedEvent.INTERSTITIAL_AD_DISMISSED)
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    adCacheManager.remove(holder)
                    analytics.trackFilteredEvent(InterstitialAdFailedToShowEvent.INTERSTITIAL_AD_FAILED_TO_SHOW)
                }
            }
            // show returns once the ad is launched; the outcome arrives later through the
            // callbacks above.
            ad.show(activity)
        }
    }

    private companion object {
        const val INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    }
}
