/*
 * Keeps a native banner ad available through a shared expiring cache. loadAd runs BannerAdLoadJob
 * on the injected dispatcher. onAdLoaded stores the finished ad with a one-hour expiry and clears
 * the loading flag. awaitReadyAd either hands out a cached ad, or starts a load and returns null
 * at once.
 */
package ads

import ads.model.AdResult
import analytics.AnalyticsRouter
import app.cache.ExpiringCache
import app.featureflags.FeatureFlagResolver
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Keeps one native banner ad ready in [cache]: [loadAd] starts a load when none is cached or
 * loading ([BannerAdLoadJob]); the loaded ad is stored by the load callback and [loading] is
 * cleared there or by [NativeAdListener] on failure.
 */
class InterstitialController(
    val adLoaderFactory: AdLoaderFactory,
    val cache: ExpiringCache,
    val analytics: AnalyticsRouter,
    val featureFlagManager: FeatureFlagResolver,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * onAdLoaded clears it only after the ad is in the cache.
     */
    val loading = AtomicBoolean(false)

    suspend fun loadAd(): Result<Unit> = withContext(dispatcher) { BannerAdLoadJob(this@InterstitialController).run() }

    /**
     * Stores a loaded banner in the cache for one hour and ends the load. The entry is added under
     * the cache lock so concurrent loads do not corrupt the entry list.
     */
    fun onAdLoaded(ad: NativeAd) {
        // 3600000 ms is one hour: an ad loaded at time t stays valid until t + 3600000.
        val entry = AdResult(ad, System.currentTimeMillis() + 3600000)
        synchronized(cache.lock) {
            cache.entries.add(entry)
        }
        loading.set(false)
    }

    /**
     * The cached banner ready to show, or null when there is none yet; then a load is started so
     * that a later call finds one.
     */
    suspend fun awaitReadyAd(): AdResult? {
        cache.acquire(AdResult::class.java)?.let { return it }
        // The load's Result is discarded; the caller gets null now and must ask again later.
        loadAd()
        return null
    }
}
