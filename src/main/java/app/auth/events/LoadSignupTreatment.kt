/*
 * Resolves the signup animation flag asynchronously and maps its string to an ExperimentVariant.
 * It stores that variant in the UI state and logs the load, and only then checks browser
 * availability.
 */
package app.auth.events

import app.featureflags.ExperimentVariant
import app.featureflags.FeatureFlag2
import app.functions.TreatmentUpdate
import events.SignupTreatmentLoaded
import tracking.logAction

internal suspend fun AuthLandingViewModel.loadSignupTreatment() {
    val treatment = ExperimentVariant.findFlagByKey(
        featureFlagManager.resolveStringAsync(FeatureFlag2.SignupAnimationTreatment)
    )

    uiState.update(TreatmentUpdate(treatment = treatment))
    analytics.logAction(SignupTreatmentLoaded)
    googleWebAuthManager.checkBrowserAvailability()
}
