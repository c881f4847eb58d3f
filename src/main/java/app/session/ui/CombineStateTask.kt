/*
 * Merges the banner flag, user profile and reward snapshot into the owner's UI state. It derives a
 * full-user flag, has the mapper turn rewards into progress, and copies both into state.
 */
package app.session.ui

import gamification.RewardsSnapshot
import user.profile.UserProfile
import user.profile.UserRole

class CombineStateTask(
    private val owner: ToolsViewModel,
) {
    suspend fun collect(
        showBanner: Boolean,
        user: UserProfile?,
        rewardSettings: RewardsSnapshot?,
    ) {
        // A null user makes the safe call give null, which never equals FULL_USER, so the result
        // is false.
        val isFullUser = user?.userType == UserRole.FULL_USER
        val progress = owner.gamificationUiModelMapper
            .resolveProgressRange(rewardSettings, isFullUser, true)
        owner.state.update {
            it.copy(
                showDorreRelBanner = showBanner,
                gamificationData = progress,
            )
        }
    }
}
