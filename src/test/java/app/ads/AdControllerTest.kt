/*
 * Checks AdController's keyword extraction, and that resolveAdResult yields no ad while the
 * contextual-ads flag keeps its default.
 */
package app.ads

import ads.AdLoaderService
import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.featureflags.FeatureFlagResolver
import impression.ImpressionTracker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.StoreBackedCache
import time.DateProvider

@RunWith(RobolectricTestRunner::class)
class AdControllerTest {
    /**
     * Deleting the new temporary file leaves only a unique path, so DataStore starts with no data.
     * The name ends in preferences_pb as the preferences factory requires.
     */
    private val store = StoreBackedCache(
        PreferenceDataStoreFactory.create {
            File.createTempFile("ads", ".preferences_pb").also { it.delete() }
        }
    )
    private val controller = AdController(
        FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined),
        object : AdLoaderService {},
        ImpressionTracker(store, DateProvider()),
        AnalyticsRouter(emptyList()),
        store,
    )

    @Test
    fun keywordsAreTheDistinctLowercaseAsciiWords() {
        // Trace: Café loses é to give caf, the digit word 2 is dropped, and GO lowercases to a
        // repeat of go and is removed. That leaves caf, go, to in first-seen order.
        assertEquals(listOf("caf", "go", "to"), AdController.extractWords("Café 2 go to GO"))
    }

    @Test
    fun noAdWhileTheContextualAdsExperimentIsOff() = runBlocking {
        // No provider answers, so the flag keeps its default (off): the control variant, no ad.
        assertNull(controller.resolveAdResult(5, "LuzIA", "recommend me a good laptop please"))
    }
}
