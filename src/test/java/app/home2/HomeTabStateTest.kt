package app.home2

import app.database.RewardStatus
import app.ui.chat2.ActiveStreak
import gamification.RewardItem
import gamification.RewardsSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.profile.UserProfile
import user.profile.UserRole

@RunWith(RobolectricTestRunner::class)
class HomeTabStateTest {
    private fun profile(role: UserRole) = UserProfile(
        "Ana", "ana", null, null, null, null, null, null, null, null, null, null, null, null, role,
        null, null, null, null, null, null, null, false, null, null,
    )

    private val rewards = RewardsSnapshot(
        level = 2, points = 150, levelStartPoints = 100, levelEndPoints = 300, streakDays = 4,
        rewards = listOf(RewardItem("a", 3, 10, "Sticker", "A sticker", "", RewardStatus.Locked, "luzia://a")),
        claims = emptyList(),
    )
    private val streak = ActiveStreak(4, 2, 50, 200)

    @Test
    fun onlyAFullUserWithGamificationOnGetsTheRewardsCarousel() {
        val full = HomeTabState.of(profile(UserRole.FULL_USER), rewards, streak) {}
        assertEquals("Ana", full.userName)
        assertEquals(3, (full.carousel!!.models.single() as gamification.carousel.LockedCard).levelRequired)

        assertNull(HomeTabState.of(profile(UserRole.entries.first { it != UserRole.FULL_USER }), rewards, streak) {}.carousel)
        // Gamification off: the mapper gives no streak model, and no carousel either.
        assertNull(HomeTabState.of(profile(UserRole.FULL_USER), rewards, null) {}.carousel)
        // No profile yet: no name, not a full user.
        assertEquals(HomeTabState(), HomeTabState.of(null, null, null) {})
    }
}
