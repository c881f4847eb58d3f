/*
 * Checks streakAction: an active streak maps to DefaultStorage and the disabled streak to
 * DateRange.
 */
package allchats

import app.ui.chat2.ActiveStreak
import app.ui.chat2.DisabledStreak
import org.junit.Assert.assertEquals
import org.junit.Test

class AllChatsScreenTest {
    @Test
    fun activeStreakOpensThePointsScreenAndADisabledOneTheSignUp() {
        assertEquals(DefaultStorage, streakAction(ActiveStreak(3, 1, 20, 100)))
        assertEquals(DateRange, streakAction(DisabledStreak.INSTANCE))
    }
}
