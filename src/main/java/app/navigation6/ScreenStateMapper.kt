/*
 * Packs three unrelated one-argument functions into one class. Each public constructor fixes a
 * branch number in id and stores its arguments in target, extra and flag, and invoke switches on
 * id. Branch 0 copies a UiState with gamification items built from a rewards snapshot. Branch 1
 * recomputes the chat list banner flag, and any other id forwards focus changes. The argument
 * order differs per constructor, so each field means something different in each branch.
 */
package app.navigation6

import app.chatlist.ChatListViewModel
import app.chatlist.ChatViewState
import app.home.TargetCallback
import app.levels.CurrentLevelCard
import app.rewards.ui.BadgeState
import app.rewards.ui.BadgesCardUiModel
import app.rewards.ui.BadgesItem
import gamification.GamificationBadgeUiModel
import app.rewards.ui.GamificationItem
import app.rewards.ui.LevelCardItem
import app.rewards.ui.RewardsCarouselMapper
import app.rewards.ui.RewardsSnapshot
import app.rewards.ui.SignupCard
import app.rewards.ui.StreakCardItem
import app.streaks.StreaksCardUiModel
import app.ui.chat2.ModelParams

class ScreenStateMapper private constructor(
    @JvmField val id: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @JvmField val flag: Boolean,
) : (Any?) -> Any? {

    constructor(viewModel: GamificationViewModel, snapshot: RewardsSnapshot?, showRewards: Boolean) :
        this(0, viewModel, snapshot, showRewards)

    constructor(viewModel: ChatListViewModel, enabled: Boolean, params: ModelParams?) :
        this(1, viewModel, params, enabled)

    /**
     * This form stores onFocusChange in target, the focused-state holder in extra, and ignoreFocus
     * in flag.
     */
    constructor(ignoreFocus: Boolean, onFocusChange: Function1<*, *>, focusedState: T0.c0_2<Any?>) :
        this(2, onFocusChange, focusedState, ignoreFocus)

    override fun invoke(p1: Any?): Any? {
        val target = this.target
        val extra = this.extra
        val flag = this.flag
        when (id) {
            0 -> {
                // Builds the gamification screen items from the rewards snapshot.
                val uiState = p1 as UiState
                val viewModel = target as GamificationViewModel
                val mapper = viewModel.rewardsCarouselMapper
                // The carousel's tap handler is a TargetCallback with tag 4 bound to this view
                // model.
                val onRewardTap = TargetCallback(viewModel, 4)
                val snapshot = extra as RewardsSnapshot?
                val items: List<GamificationItem>
                // Full cards appear only when showRewards is true and a snapshot exists. Otherwise
                // the list is the signup card, plus the carousel when there is a snapshot.
                if (flag && snapshot != null) {
                    val points = snapshot.points
                    val levelStart = snapshot.levelStartPoints
                    // Example: points 250, levelStartPoints 200 and nextLevelPoints 400 give
                    // pointsForLevel 200 and CurrentLevelCard(level, 50, 200, 250).
                    val pointsForLevel = snapshot.nextLevelPoints - levelStart
                    val levelCard = CurrentLevelCard(snapshot.level, points - levelStart, pointsForLevel, points)
                    val streaks = StreaksCardUiModel(snapshot.streakDays, RewardsCarouselMapper.streakMilestones)
                    val levelItem = LevelCardItem(levelCard)
                    val streakItem = StreakCardItem(streaks)
                    val carouselItem = mapper.buildCarousel(snapshot, onRewardTap)
                    val badges = snapshot.badges
                    // The badges card is left out when there are no badges. Each badge becomes
                    // ENABLED or DISABLED from isUnlocked and keeps its number and progress.
                    val badgesItem = if (badges.isNotEmpty()) {
                        BadgesItem(
                            BadgesCardUiModel(
                                badges.map { badge ->
                                    GamificationBadgeUiModel(
                                        if (badge.isUnlocked) BadgeState.ENABLED else BadgeState.DISABLED,
                                        badge.number,
                                        badge.progress,
                                    )
                                }
                            )
                        )
                    } else {
                        null
                    }
                    // listOfNotNull drops any null among these, so the order is level, streak,
                    // carousel, badges with the gaps closed.
                    items = listOfNotNull(levelItem, streakItem, carouselItem, badgesItem)
                } else {
                    val carouselItem = if (snapshot != null) mapper.buildCarousel(snapshot, onRewardTap) else null
                    items = listOfNotNull(SignupCard, carouselItem)
                }
                return uiState.copy(items = items)
            }
            1 -> {
                // Recomputes the banner flag on the current chat list state.
                p1 as ChatViewState
                val viewModel = target as ChatListViewModel
                // The incoming ChatViewState is only type-checked, and the copy comes from the
                // view model's current state value. bannerShown is true only when enabled is true
                // and params is null.
                return viewModel.uiStateHolder.state.value.copy(
                    bannerShown = flag && (extra as ModelParams?) == null
                )
            }
            else -> {
                // Forwards focus changes unless focus is ignored.
                val focusState = p1 as k1.s_2
                // When ignoreFocus is true, focus changes are dropped and Unit is returned.
                // Otherwise p1 must also be a k1.t_2, or the cast throws.
                if (!flag) {
                    val focusStateImpl = focusState as k1.t_2
                    // The focused value is stored in focusedState before onFocusChange runs, and
                    // the callback receives a second read of a().
                    val focused = focusStateImpl.a()
                    (extra as T0.c0_2<Any?>).value = focused
                    val focusedAgain = focusStateImpl.a()
                    (target as (Any?) -> Any?).invoke(focusedAgain)
                }
                return Unit
            }
        }
    }
}
