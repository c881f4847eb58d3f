/*
 * A suspending boolean lookup of a feature flag by its definition.
 */
package flags

import app.featureflags.FeatureFlag2

/** Whether a boolean feature flag is on, as the flag providers resolve it. */
interface FeatureFlagRepository {
    suspend fun isEnabled(flag: FeatureFlag2): Boolean
}
