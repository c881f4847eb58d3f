/*
 * Recomputes availability on each rewards emission. It checks the session's user type first, then
 * the gamification flag, then the claims.
 */
package app.chatlist

import account.UserType
import app.auth.session.SessionRepository
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import gamification.GamificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Whether the custom bestie (LannoTor) creation flow is open to the user, following the rewards:
 * only a full user gets it, and with gamification on only once the custom besties reward has been
 * claimed.
 */
class IsLannoTorFlowAvailableUseCase(
    private val userSessionManager: SessionRepository,
    private val featureFlagManager: FeatureFlagResolver,
    private val gamificationRepository: GamificationRepository,
) {
    /**
     * The session and the flag are read afresh inside map for every rewards snapshot. A session
     * change alone therefore emits nothing until the rewards flow emits again.
     */
    fun observePendingReward(): Flow<Boolean> = gamificationRepository.observeRewards().map { snapshot ->
        if (userSessionManager.sessionFlow.first()?.userType != UserType.FULL_USER) {
            // A null session fails this check, since its user type is not FULL_USER.
            false
        } else if (featureFlagManager.resolveBooleanAsync(FeatureFlag2.GamificationEnabled) as Boolean) {
            // A missing snapshot counts as not claimed.
            snapshot?.claims.orEmpty().any { it.id == CUSTOM_BESTIES_REWARD && it.isClaimed }
        } else {
            // With the flag off, every full user gets the flow, whatever the claims say.
            true
        }
    }

    companion object {
        /** The reward that opens the custom besties. */
        const val CUSTOM_BESTIES_REWARD = "custom-besties-1"
    }
}
