/*
 * Builds the home screen list by adding items to a ListScope, one after another, each behind its
 * own condition. The header and personality items appear only when their values are non-null. The
 * three banner items (reward, LannoTor, gamification) and the dismiss-popup item need both their
 * ObservableState flag to be true and isFullUser. The personalities and tools items need non-empty
 * lists. The flags are read each time invoke runs, and the same ObservableState objects are passed
 * into the banner items.
 */
package app.home2

import analytics.AnalyticsRouter
import app.chat.ui.ComposeScreenLambda
import app.chat.ui3.ComposeLambdaBlock
import app.gamification.model.GamificationUiModel
import app.personalities.PersonalitiesViewState
import app.profile.UserProfileController
import app.rewards.PendingReward
import app.tools.GroupMessageSharedViewState
import app.ui.compose2.BadgeContent
import app.ui.runtime.ItemContent
import app.ui7.ListScope
import compose.ObservableState

/**
 * The class implements the function type (ListScope) -> Unit, so an instance can be passed
 * anywhere such a lambda is expected.
 */
internal class HomeLazyListContent(
    private val header: GamificationUiModel?,
    private val personality: PendingReward?,
    private val isFullUser: Boolean,
    private val personalitiesViewState: PersonalitiesViewState,
    private val analytics: AnalyticsRouter,
    private val actionHandler: HomeActionHandler,
    private val onPersonalityClick: (Personality) -> Unit,
    private val showDivider: Boolean,
    private val cardsState: GroupMessageSharedViewState,
    private val userProfile: UserProfileController,
    private val showRewardBanner: ObservableState<Boolean>,
    private val showLannoTorBanner: ObservableState<Boolean>,
    private val showGamificationBanner: ObservableState<Boolean>,
    private val showDismissPopup: ObservableState<Boolean>
) : (ListScope) -> Unit {
    /**
     * The parameter named LazyColumn is the scope that receives the items, which are added in the
     * order of these calls.
     */
    override fun invoke(LazyColumn: ListScope) {
        val header = this@HomeLazyListContent.header
        if (header != null) {
            ListScope.item(LazyColumn, ItemContent(ComposeLambdaBlock(28, header, userProfile), true, 1166032687))
        }
        val personality = this@HomeLazyListContent.personality
        if (personality != null) {
            ListScope.item(LazyColumn, ItemContent(BadgeContent(1, personality, onPersonalityClick), true, 966413414))
        }
        // The flag is checked before isFullUser, so both must hold. A true flag with a user who is
        // not a full user adds nothing.
        if (showRewardBanner.value) {
            if (this@HomeLazyListContent.isFullUser) {
                ListScope.item(LazyColumn, ItemContent(HomeListItems(actionHandler, showRewardBanner, 0), true, -1499347545))
            }
        }
        // This item is added on every call, whatever the state.
        ListScope.item(LazyColumn, ItemContent(BadgeContent(2, onPersonalityClick, userProfile), true, 544219156))
        if (showLannoTorBanner.value) {
            if (this@HomeLazyListContent.isFullUser) {
                ListScope.item(LazyColumn, ItemContent(BadgeContent(3, actionHandler, showLannoTorBanner), true, 329858792))
            }
        }
        // An empty personalities list skips the section, so the item never gets an empty list.
        if (!personalitiesViewState.personalities.isEmpty()) {
            ListScope.item(LazyColumn, ItemContent(ComposeScreenLambda(12, personalitiesViewState, analytics, actionHandler, onPersonalityClick), true, -1486642951))
        }
        if (showDivider) {
            // The divider is passed directly as DateField.divider rather than wrapped in a new
            // ItemContent.
            ListScope.item(LazyColumn, DateField.divider)
        }
        if (showGamificationBanner.value) {
            if (this@HomeLazyListContent.isFullUser) {
                ListScope.item(LazyColumn, ItemContent(HomeListItems(actionHandler, showGamificationBanner, 1), true, -306695830))
            }
        }
        // The tools section is only shown when there is at least one tool
        val homeTools = cardsState.homeTools
        // An empty list maps to null, so one null check covers both cases. For example, zero tools
        // adds no item, while two tools passes both tools to the item.
        val it = if (homeTools.isEmpty()) null else homeTools
        if (it != null) {
            ListScope.item(LazyColumn, ItemContent(ComposeScreenLambda(11, it, analytics, cardsState, actionHandler), true, 520885633))
        }
        // The dismiss popup entry follows the same flag-and-full-user rule as the other banners,
        // and it is added last.
        if (showDismissPopup.value) {
            if (this@HomeLazyListContent.isFullUser) {
                ListScope.item(LazyColumn, ItemContent(HomeListItems(actionHandler, showDismissPopup, 2), true, 1522510507))
            }
        }
    }
}
