/*
 * Reacts to each back-stack change by preloading or showing an interstitial ad around a
 * three-route voice call flow. It does so only when the ads feature flag, read once per instance,
 * is on.
 */
package app.ads2

import app.ads2.VoiceCallRoutes as ReferenceDispatcher
import app.navigation.bottomsheet.BackstackUtils
import androidx.navigation.NavBackStackEntry
import ads.InterstitialManager
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver

class InterstitialAdPolicy(
    private val adService: InterstitialManager,
    private val featureFlagManager: FeatureFlagResolver
) {
    /**
     * Resolved on first access only; a null flag result counts as off, and later flag changes do
     * not affect this instance.
     */
    private val adsEnabled by lazy {
        var z = false
        if (featureFlagManager.resolveBoolean(FeatureFlag2.AdsEnabled) == true) z = true
        z
    }

    /**
     * Example: a tail of [Permission, Privacy] preloads, a tail of [Permission, Privacy, Feedback]
     * shows the ad, and any other tail does nothing.
     */
    suspend operator fun invoke(stack: List<NavBackStackEntry>) {
        if (!adsEnabled) return

        // Show the ad once the back stack ends with the complete three-step flow
        val isExitingFlow = BackstackUtils.endsWithPattern(stack, listOf(
            ReferenceDispatcher.VoiceCallPermissionRoute,
            ReferenceDispatcher.VoiceCallPrivacyRoute,
            ReferenceDispatcher.VoiceCallFeedbackRoute
        ))

        if (isExitingFlow) {
            adService.showAd()
        } 
        // Preload the ad while the flow is still in progress
        else if (BackstackUtils.endsWithPattern(stack, listOf(
                ReferenceDispatcher.VoiceCallPermissionRoute,
                ReferenceDispatcher.VoiceCallPrivacyRoute
            ))
        ) {
            adService.preloadAd()
        }
    }
}
