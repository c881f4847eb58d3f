/*
 * Answers a single question, whether Braze is switched on, from the flag resolver.
 */
package flags

import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver

/**
 * The Braze configuration: Braze (tracking and in-app messages) runs only while the
 * braze_enabled flag is on. Read without waiting for a fetch, from the values the providers hold.
 */
class FeatureFlagProviderImpl(private val featureFlagResolver: FeatureFlagResolver) {
    /**
     * A null or non-Boolean resolved value counts as off.
     */
    fun isEnabled(): Boolean = featureFlagResolver.resolveBoolean(FeatureFlag2.BrazeEnabled) as? Boolean ?: false
}
