/*
 * Checks RewardsCarouselMapper.buildCarousel, which turns a rewards snapshot into carousel cards
 * and gives each card a tap callback. The card type follows RewardStatus. Taps come back through
 * the lambda as RewardTapEvent values that name the reward.
 */
package app.rewards.ui

import app.database.RewardStatus
import gamification.RewardItem
import gamification.RewardsSnapshot
import gamification.carousel.AvailableCard
import gamification.carousel.ClaimedCard
import gamification.carousel.LockedCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsCarouselMapperTest {
    /**
     * The third argument is fixed at 10 and the text and image fields derive from the id, so only
     * id, level and status vary between rewards.
     */
    private fun reward(id: String, level: Int, status: RewardStatus) =
        RewardItem(id, level, 10, "t$id", "d$id", "img$id", status, "luzia://reward/$id")

    @Test
    fun cardsFollowTheRewardStatusAndTapsReportTheReward() {
        val snapshot = RewardsSnapshot(
            level = 3, points = 150, levelStartPoints = 100, levelEndPoints = 300, streakDays = 2,
            rewards = listOf(reward("a", 2, RewardStatus.Claimed), reward("b", 3, RewardStatus.Unclaimed), reward("c", 5, RewardStatus.Locked)),
            claims = emptyList(),
        )
        val taps = mutableListOf<RewardTapEvent>()
        val model = RewardsCarouselMapper.buildCarousel(snapshot) { taps += it }.model

        val cards = model.models
        assertTrue(cards[0] is ClaimedCard)
        assertTrue(cards[1] is AvailableCard)
        assertEquals(5, (cards[2] as LockedCard).levelRequired)
        // At level 3 with rewards at levels 2, 3 and 5, the next level with a reward comes out as
        // 5, the locked reward's level.
        assertEquals(5, model.nextLevelWithReward)

        cards[1].onClick.invoke()
        cards[2].onClick.invoke()
        assertEquals("b", (taps[0] as TapOnClaimEvent).rewardId)
        assertEquals(TapOnLockedEvent("c", 5), taps[1])
    }
}
