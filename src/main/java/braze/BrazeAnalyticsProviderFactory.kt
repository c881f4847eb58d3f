package braze

import app.di.scope.Provider
import flags.FeatureFlagProviderImpl

/**
 * Gives the analytics router its Braze tracker: the tracker (built on first use) while Braze is
 * enabled, else this factory itself, which is no tracker, so the router sends Braze nothing.
 */
class BrazeAnalyticsProviderFactory(
    private val brazeConfig: FeatureFlagProviderImpl,
    private val brazeTracker: Provider,
) {
    fun create(): Any = if (brazeConfig.isEnabled()) checkNotNull(brazeTracker.get()) else this
}
