/*
 * Turns a rewards snapshot and user profile into the gamification screen's cards and models.
 * resolveProgressRange gates on the GamificationEnabled flag and yields streak progress
 * parameters; map picks the sign-up layout or the full layout of level, streak, carousel and
 * badges; mapRewards swaps in celebration texts. The shared buildCarousel resolves each reward's
 * status against the snapshot's claims, turns it into a card wired to a tap callback, and works
 * out the next level that carries a reward.
 */
package app.rewards.ui

import app.database.RewardStatus
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import app.levels.CurrentLevelCard
import app.streaks.StreaksCardUiModel
import gamification.BadgeCarouselCardUiModel
import gamification.GamificationBadgeUiModel
import gamification.RewardItem
import gamification.RewardsSnapshot
import app.ui.chat2.ActiveStreak
import app.ui.chat2.DisabledStreak
import app.ui.chat2.ModelParams
import gamification.carousel.AvailableCard
import gamification.carousel.CardComparator
import gamification.carousel.CarouselCard
import gamification.carousel.ClaimedCard
import gamification.carousel.GamificationCarouselUiModel
import gamification.carousel.LockedCard
import user.profile.UserProfile
import user.profile.UserRole

public class RewardsCarouselMapper(
    private val featureFlagManager: FeatureFlagResolver
) {

    /**
     * Null when the GamificationEnabled flag is off; DisabledStreak when progress is hidden or
     * there is no snapshot; otherwise ActiveStreak with points measured inside the level. Example:
     * level 100 to 250 with 160 points gives 60 of 150, or 160 of 150 when pointsAreAbsolute.
     */
    public suspend fun resolveProgressRange(
        snapshot: RewardsSnapshot?,
        showProgress: Boolean,
        pointsAreAbsolute: Boolean
    ): ModelParams? {
        val isGamificationEnabled = featureFlagManager.resolveBooleanAsync(FeatureFlag2.GamificationEnabled) as Boolean
        return if (isGamificationEnabled) {
            if (showProgress && snapshot != null) {
                val rangeStart = snapshot.levelStartPoints
                val userPointsInRange = if (pointsAreAbsolute) snapshot.points else snapshot.points - rangeStart
                val range = snapshot.levelEndPoints - rangeStart
                ActiveStreak(snapshot.streakDays, snapshot.level, userPointsInRange, range)
            } else {
                DisabledStreak.INSTANCE
            }
        } else {
            null
        }
    }

    /**
     * The gamification screen's sections: for a full user with a stored score the level, the
     * streak, the reward carousel and the badges (one a reward of the ladder, enabled once it is
     * unlocked); otherwise the sign-up card, then the carousel once a score is stored.
     */
    public fun map(userProfile: UserProfile?, snapshot: RewardsSnapshot?): List<Card2> {
        // Built before the role check so both layouts share it; its tap handler does nothing.
        val carousel = snapshot?.let { buildCarousel(it) {} }
        // A null profile counts as not a full user, and listOfNotNull drops the carousel when
        // there is no snapshot.
        if (userProfile?.userType != UserRole.FULL_USER || snapshot == null) {
            return listOfNotNull(SignupCard.signup, carousel)
        }
        val levelStart = snapshot.levelStartPoints
        // Progress within the level, the level's span and the raw total: start 100, end 250,
        // points 160 give 60, 150, 160.
        val level = CurrentLevelCard(
            snapshot.level, snapshot.points - levelStart, snapshot.levelEndPoints - levelStart, snapshot.points,
        )
        val streaks = StreaksCardUiModel(snapshot.streakDays, milestoneDays = streakMilestones)
        val badges = snapshot.rewards.map {
            GamificationBadgeUiModel(
                if (it.status == RewardStatus.Locked) BadgeState.DISABLED else BadgeState.ENABLED, it.level, it.points,
            )
        }
        // No badges card at all when the snapshot has no rewards.
        val badgesItem = if (badges.isNotEmpty()) BadgesItem(BadgeCarouselCardUiModel(ArrayList(badges))) else null
        return listOfNotNull(LevelCardItem(level), StreakCardItem(streaks), carousel, badgesItem)
    }

    /**
     * The snapshot's rewards as a celebration shows them: the celebration title and message where
     * the server sends them, else the reward's own.
     */
    public fun mapRewards(snapshot: RewardsSnapshot): List<RewardItem> = snapshot.rewards.map {
        it.copy(
            title = it.celebrationTitle.ifEmpty { it.title },
            description = it.celebrationMessage.ifEmpty { it.description },
        )
    }

    companion object {

        /**
         * Streak day counts handed to every streaks card as milestones.
         */
        val streakMilestones = listOf(3, 7, 14, 30)

        /**
         * Works from the rewards in list order; each card's navigation action gets onAction, its
         * reward and a number that differs per card kind.
         */
        public fun buildCarousel(snapshot: RewardsSnapshot, onAction: (RewardTapEvent) -> Unit): CarouselItem {
            // First reward in list order above the current level, not necessarily the lowest such
            // level.
            val nextReward = snapshot.rewards.firstOrNull { it.level > snapshot.level }
            val nextLevel = nextReward?.level
            // True when the first listed reward is the next one; with no rewards both sides are
            // null, so it is true, and with no reward above the current level it is false.
            val isFirstRewardNext = snapshot.rewards.firstOrNull()?.level == nextLevel
            val cards: List<CarouselCard> = snapshot.rewards.map { reward ->
                // An available reward is resolved against its claim record
                val status = when (reward.status) {
                    RewardStatus.Available -> {
                        val claim = snapshot.claims.firstOrNull { it.id == reward.id }
                        // A pending claim makes it Unclaimed; a claimed record or no record makes
                        // it Claimed.
                        if (claim != null && !claim.isClaimed) {
                            RewardStatus.Unclaimed
                        } else {
                            RewardStatus.Claimed
                        }
                    }
                    else -> reward.status
                }
                when (status) {
                    RewardStatus.Claimed -> ClaimedCard(reward.id, reward.title, CardNavigationAction(onAction, reward, 0))
                    RewardStatus.Locked -> LockedCard(reward.id, reward.title, reward.description, reward.imageUrl, reward.level, CardNavigationAction(onAction, reward, 1))
                    RewardStatus.Unclaimed, RewardStatus.Available -> AvailableCard(reward.id, reward.title, reward.description, reward.imageUrl, CardNavigationAction(onAction, reward, 2))
                }
            }
            // Once every reward is claimed the cards are shown in comparator order
            val items = if (snapshot.rewards.isEmpty() || snapshot.rewards.all { it.status == RewardStatus.Claimed }) {
                // The test reads each reward's own status, so Available rewards resolved to
                // Claimed above do not count; an empty list also takes this branch.
                cards.sortedWith(CardComparator.instance)
            } else {
                cards
            }
            val model = GamificationCarouselUiModel(
                models = ArrayList(items),
                nextLevelWithReward = nextLevel,
                willEarnFirstReward = isFirstRewardNext
            )
            return CarouselItem(model = model)
        }
    }
}
