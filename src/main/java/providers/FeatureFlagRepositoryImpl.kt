/*
 * Adapts FeatureFlagResolver to FeatureFlagRepository for boolean checks.
 */
package providers

import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import flags.FeatureFlagRepository

/** Reads boolean flags through the resolver; a flag whose value is no Boolean counts as off. */
class FeatureFlagRepositoryImpl(private val featureFlagResolver: FeatureFlagResolver) : FeatureFlagRepository {
    /**
     * The as? with ?: also turns a null result into false.
     */
    override suspend fun isEnabled(flag: FeatureFlag2): Boolean =
        featureFlagResolver.resolveBooleanAsync(flag) as? Boolean ?: false
}
