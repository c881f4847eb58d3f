/*
 * Supplies the Datadog wrapper object to the analytics router.
 */
package datadog

import app.di.scope.Provider
import providers.FeatureFlagRepositoryImpl

/**
 * Gives the analytics router its Datadog error listener. The Datadog wrapper reads its own remote
 * flags (RUM) when it is built, so the router always gets it, built on first use here.
 */
class DatadogAnalyticsProviderFactory(
    private val featureFlagRepository: FeatureFlagRepositoryImpl,
    private val datadogWrapper: Provider,
) {
    /**
     * A null from the provider throws IllegalStateException instead of reaching the router.
     */
    fun create(): Any = checkNotNull(datadogWrapper.get())
}
