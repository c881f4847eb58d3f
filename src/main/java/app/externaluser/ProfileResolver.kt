/*
 * Works out why a profile should be hidden and reads the group-chat flag as the send-message
 * switch. It then merges both with the user into the screen state.
 */
package app.externaluser

import app.featureflags.FeatureFlag2 as FeatureFlag
import app.language.ProfileAccess
import app.language.withProfile
import kotlinx.coroutines.CoroutineScope
import user.profile.ProfileVisibility
import user.profile.UserProfile

suspend fun profileResolver(
    viewModel: ExternalUserProfileViewModel,
    user: UserProfile,
    scope: CoroutineScope
) {
    val showSendMessage = viewModel.featureFlagManager.resolveBooleanAsync(FeatureFlag.GroupChatsEnabled) as Boolean
    // Blocking wins: a private profile that is also blocked reports BLOCKED_BY_USER.
    val hideReason = when {
        user.blockedByMe -> ProfileAccess.BLOCKED_BY_USER
        user.privacy == ProfileVisibility.PRIVATE -> ProfileAccess.PRIVATE_PROFILE
        else -> null
    }

    viewModel.uiState.updateStateWith { withProfile(user, scope, hideReason, showSendMessage) }
}
