/*
 * Resolves the referral-program feature flag into the view state's referralEnabled.
 */
package pagerender

import app.featureflags.FeatureFlag2

internal class LoadReferralEnabled(private val viewModel: SchoolMatesViewModel) {

    suspend fun run(isLoading: Boolean) {
        val enabled = viewModel.featureFlagManager.resolveBooleanAsync(
            FeatureFlag2.ReferralProgramEnabled
        )
        // Enabled only when the passed-in Boolean and the flag are both true; the cast throws on a
        // non-Boolean flag.
        viewModel.viewStateStore.updateStateWith { copy(referralEnabled = isLoading && enabled as Boolean) }
    }
}
