/*
 * Reads the feature flag on every call, so both create and onResult follow the flag's current
 * value. The tracker comes from the Provider and must not be null while the flag is on.
 */
package braze

import analytics.UserIdentification
import app.analytics2.AnalyticsListener
import app.di.scope.Provider
import flags.FeatureFlagProviderImpl

/**
 * Gives the analytics router its Braze tracker: the tracker (built on first use) while Braze is
 * enabled, else this factory itself, which sends Braze nothing while the flag is off. The router
 * identifies only providers that are an AnalyticsListener, so the factory is one too.
 */
class BrazeAnalyticsProviderFactory(
    private val brazeConfig: FeatureFlagProviderImpl,
    private val brazeTracker: Provider,
) : AnalyticsListener {
    /**
     * While the flag is on, checkNotNull throws IllegalStateException if the provider yields null.
     */
    fun create(): Any = if (brazeConfig.isEnabled()) checkNotNull(brazeTracker.get()) else this

    // The flag may turn Braze on after the router was built: from then on the user's
    // identification reaches the Braze tracker through this factory.
    override fun onResult(identification: UserIdentification) {
        // While the flag is off, the identification is dropped. While it is on, the tracker must
        // also be an AnalyticsListener for this cast to hold.
        if (brazeConfig.isEnabled()) (checkNotNull(brazeTracker.get()) as AnalyticsListener).onResult(identification)
    }
}
