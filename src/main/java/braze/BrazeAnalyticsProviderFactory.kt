package braze

import analytics.UserIdentification
import app.analytics2.AnalyticsListener
import app.di.scope.Provider
import flags.FeatureFlagProviderImpl

/**
 * Gives the analytics router its Braze tracker: the tracker (built on first use) while Braze is
 * enabled, else this factory itself, which tracks nothing, so the router sends Braze nothing.
 * The router casts every provider to AnalyticsListener on identify, so the factory is one too.
 */
class BrazeAnalyticsProviderFactory(
    private val brazeConfig: FeatureFlagProviderImpl,
    private val brazeTracker: Provider,
) : AnalyticsListener {
    fun create(): Any = if (brazeConfig.isEnabled()) checkNotNull(brazeTracker.get()) else this

    override fun onResult(identification: UserIdentification) = Unit
}
