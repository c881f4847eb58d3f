package app.externaluser

import app.features.FeatureFlag
import app.language.ProfileAccess
import kotlinx.coroutines.CoroutineScope
import user.profile.ProfileVisibility
import user.profile.UserProfile

suspend fun profileResolver(
    viewModel: ExternalUserProfileViewModel,
    user: UserProfile,
    scope: CoroutineScope
) {
    val showSendMessage = viewModel.featureFlagManager.resolveBooleanAsync(FeatureFlag.GroupChatsEnabled)
    // Being blocked takes precedence over a private profile when both apply.
    val hideReason = when {
        user.blockedByMe -> ProfileAccess.BLOCKED_BY_USER
        user.privacy == ProfileVisibility.PRIVATE -> ProfileAccess.PRIVATE_PROFILE
        else -> null
    }

    // Variant 0 builds the profile view state; the scope is only checked for non-null.
    viewModel.uiState.updateStateWith(
        ChannelActionHandler(user, scope, hideReason, showSendMessage, 0)
    )
}
