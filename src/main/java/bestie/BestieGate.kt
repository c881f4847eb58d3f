/*
 * Turns each pending-reward claim record into one visibility flag for the custom bestie. It checks
 * the user type, then the gamification flag, then the feature tag check.
 */
package bestie

import app.auth.session.AddComponentEvent
import app.auth.session.SessionRepository
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.flow.FlowCollector
import rewards.ClaimRecord

class BestieGate(
    private val delegate: FlowCollector<Boolean>,
    private val checker: BestieFeatureChecker
) : FlowCollector<ClaimRecord?> {
    public override suspend fun emit(value: ClaimRecord?) {
        val userType = (checker.userSessionManager as SessionRepository).getUserSession()?.userType
        // Only full users can see it; any other user gets false without the flag or tag checks.
        if (userType != AddComponentEvent.FULL_USER) {
            delegate.emit(false)
            return
        }

        val gamificationEnabled = (checker.featureFlagManager as FeatureFlagResolver)
            .resolveBooleanAsync(FeatureFlag2.GamificationEnabled)
        // A null record counts as unclaimed.
        val isFounder = value != null && value.isClaimed

        // With gamification on, the reward has to be claimed before the custom bestie is shown.
        val displayBestie = if (!gamificationEnabled) {
            // With gamification off, the tag check alone decides.
            checker.isLannoTorEnabled()
        } else {
            if (!isFounder) false else checker.isLannoTorEnabled()
        }

        delegate.emit(displayBestie)
    }
}
