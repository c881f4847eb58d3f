/*
 * Checks a tracker's impression rules over a preferences store. The calls show the second argument
 * as the current turn, the third as a cap on recorded impressions and the fourth as the minimum
 * gap in turns. A zero in either limit always refuses.
 */
package impression

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import storage.StoreBackedCache
import time.DateProvider

class ImpressionTrackerTest {
    private val tracker = ImpressionTracker(
        StoreBackedCache(
            PreferenceDataStoreFactory.create {
                // Deleting the new temp file leaves a unique path with no file, so each test
                // instance starts from an empty store.
                File.createTempFile("impressions", ".preferences_pb").also { it.delete() }
            }
        ),
        DateProvider(),
    )

    @Test
    fun nonPositiveLimitsNeverAllow() = runBlocking {
        assertFalse(tracker.checkImpressionLimit("LuzIA", 10, 0, 3))
        assertFalse(tracker.checkImpressionLimit("LuzIA", 10, 5, 0))
    }

    @Test
    fun impressionNeedsMinTurnsSinceTheLastOne() = runBlocking {
        // With nothing recorded the gap counts from turn zero, so turn 2 falls short of 3 and turn
        // 3 meets it. After recording at 3, turn 5 is only 2 later and is refused, while turn 6 is
        // 3 later and allowed.
        assertFalse(tracker.checkImpressionLimit("LuzIA", 2, 5, 3))
        assertTrue(tracker.checkImpressionLimit("LuzIA", 3, 5, 3))
        tracker.recordImpression("LuzIA", 3)
        assertFalse(tracker.checkImpressionLimit("LuzIA", 5, 5, 3))
        assertTrue(tracker.checkImpressionLimit("LuzIA", 6, 5, 3))
    }

    @Test
    fun dailyCountAboveTheLimitStopsImpressions() = runBlocking {
        tracker.recordImpression("LuzIA", 1)
        assertTrue(tracker.checkImpressionLimit("LuzIA", 10, 2, 1))
        tracker.recordImpression("LuzIA", 2)
        // Two recorded impressions against a cap of 2 already block, so the cap applies at
        // equality.
        assertFalse(tracker.checkImpressionLimit("LuzIA", 10, 2, 1))
        tracker.recordImpression("LuzIA", 3)
        assertFalse(tracker.checkImpressionLimit("LuzIA", 10, 2, 1))
    }
}
