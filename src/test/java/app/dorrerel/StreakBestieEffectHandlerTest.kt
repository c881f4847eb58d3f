/*
 * Drives StreakBestieEffectHandler with a real popup state and a counting close callback: ShowInfo
 * for BESTIE_POINTS makes the popup visible at index 1, and CardScope followed by ActionEvent5
 * runs the callback exactly once.
 */
package app.dorrerel

import app.compose.BannerPage
import app.compose.StreakBestiePopupViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StreakBestieEffectHandlerTest {
    @Test
    fun infoOpensThePopupAtItsPageAndCloseCallsBack() {
        var closed = 0
        val popup = StreakBestiePopupViewState()
        val handler = StreakBestieEffectHandler({ closed++ }, popup)

        handler.handle(ShowInfo(BannerPage.BESTIE_POINTS))
        assertTrue(popup.isVisible.value)
        assertEquals(1, popup.initialIndex.intValue)

        handler.handle(CardScope)
        handler.handle(ActionEvent5)
        assertEquals(1, closed)
    }
}
