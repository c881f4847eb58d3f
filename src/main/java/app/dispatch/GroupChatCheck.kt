/*
 * Reads the group-chats feature flag and writes it, with the given profile, into the
 * message-actions view state through StateUpdate branch 0.
 */
package app.dispatch

import app.featureflags.FeatureFlag2
import user.profile.UserProfile

class GroupChatCheck(
    private val viewModel: MessageActionsViewModel,
) {
    suspend operator fun invoke(profile: UserProfile) {
        val enabled: Boolean = viewModel.featureFlagManager.isEnabled(FeatureFlag2.GroupChatsEnabled)
        viewModel.updateViewState(StateUpdate(profile, enabled, 0))
    }
}
