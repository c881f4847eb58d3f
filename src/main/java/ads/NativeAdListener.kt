package ads

import app.ads.events.BannerClickedEvent
import app.ads.events.BannerDisplayedEvent
import app.ads.events.BannerFailedToLoadEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * AdListener implementation for tracking banner ad events.
 *
 * This listener tracks three key events:
 * - onAdImpression(): Banner has been displayed to the user
 * - onAdClicked(): Banner has been clicked by the user
 * - onAdFailedToLoad(): Banner failed to load
 *
 * @param controller Reference to InterstitialController for loading state and analytics access
 */
class NativeAdListener(val controller: InterstitialController) : AdListener() {
    /**
     * Called when the banner ad is displayed to the user.
     * Tracks an impression event via analytics.
     */
    override fun onAdImpression() {
        // Each callback calls the base implementation before recording its analytics event.
        super.onAdImpression()
        controller.analytics.trackFilteredEvent(BannerDisplayedEvent.BANNER_DISPLAYED)
    }

    /**
     * Called when the banner ad is clicked by the user.
     * Tracks a click event via analytics.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        controller.analytics.trackFilteredEvent(BannerClickedEvent.BANNER_CLICKED)
    }

    /**
     * Called when the banner ad fails to load.
     * Resets loading state and tracks a failure event via analytics.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Clearing the loading flag lets BannerAdLoadJob start a new load after a failure; without
        // it no further banner would ever be requested.
        controller.loading.set(false)
        controller.analytics.trackFilteredEvent(BannerFailedToLoadEvent.BANNER_FAILED_TO_LOAD)
    }

}
