/*
 * Starts a native ad load only when the controller's cache has no pending ads and no load is in
 * flight. The ad unit ID comes from a feature flag payload, read on the flag manager's dispatcher,
 * and failed loads clear the loading flag through NativeAdListener.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAd
import app.featureflags.FeatureFlag2
import app.featureflags.payloadStringSearch
import kotlinx.coroutines.withContext

internal class BannerAdLoadJob(private val controller: InterstitialController) {
    suspend fun run(): Result<Unit> {
        var claimed = false
        return try {
            // getAndSet claims the loading flag atomically, so concurrent runs start at most one
            // load; claimed records that this run holds it.
            if (controller.cache.countPending() < 1 && !controller.loading.getAndSet(true)) {
                claimed = true
                val adLoaderFactory = controller.adLoaderFactory
                val adUnitId = withContext(controller.featureFlagManager.coroutineDispatcher) {
                    payloadStringSearch(
                        flagResolver = controller.featureFlagManager,
                        flag = FeatureFlag2.BannerAdsEnabled,
                        default = "YOUR_BANNER_AD_UNIT_ID"
                    )
                }
                val onAdReady: (Any?) -> Any? = { controller.onAdLoaded(it as NativeAd) }
                val listener = NativeAdListener(controller)
                (adLoaderFactory as AdLoaderFactory2).loadNativeAd(adUnitId, onAdReady, listener)
            }
            // A skipped run, with an ad pending or a load already running, still returns success.
            Result.success(Unit)
        } catch (e: Throwable) {
            // Only the run that set the flag clears it, so this never releases a flag held by
            // another run's load.
            if (claimed) controller.loading.set(false)
            Result.failure(e)
        }
    }
}
