/*
 * Decides whether the friends tab can be used, based on the group-chat flag and the profile's
 * role. When it cannot, it logs an upsell screen view. It then writes the status and the
 * gamification model into the view model's state.
 */
package chats.tab

import app.chat.actions2.ChatListUpperSellBannerScreen
import app.chat.viewmodel.AvailabilityStatus
import app.featureflags.FeatureFlag2
import analytics.AnalyticsParam
import app.ui.chat2.ModelParams
import user.profile.UserProfile
import user.profile.UserRole as ProfileUserRole

class ResolveChatsTabState(
    private val viewModel: StreamChatsInTabViewModel,
    private val profile: UserProfile?,
    private val gamificationModel: ModelParams?
) {
    suspend fun resolve() {

        // The cast requires the flag to resolve to a Boolean; any other result throws.
        val groupChatsEnabled =
            viewModel.featureFlagManager.resolveBooleanAsync(FeatureFlag2.GroupChatsEnabled) as Boolean

        // Stored on the view model so that OnProfileEntryCta handling can later read the
        // registration state.
        viewModel.profile = profile

        val isRegistered =
            profile?.userType == ProfileUserRole.FULL_USER

        // The flag is checked first, so with group chats off and a null profile the result is
        // COMING_SOON, not NEEDS_PROFILE_FILL.
        val friendsTab: AvailabilityStatus =
            when {
                !groupChatsEnabled -> AvailabilityStatus.COMING_SOON
                !isRegistered -> AvailabilityStatus.NEEDS_PROFILE_FILL
                else -> AvailabilityStatus.AVAILABLE
            }

        if (friendsTab != AvailabilityStatus.AVAILABLE) {
            viewModel.analytics.trackScreen(
                screen = ChatListUpperSellBannerScreen.chatListUpsellBanner,
                props = mapOf(
                    AnalyticsParam.Registered to isRegistered
                )
            )
        }

        viewModel.updateState {
            it.copy(
                friendsTab = friendsTab,
                gamificationModel = gamificationModel
            )
        }
    }
}
