/*
 * Runs the two overlay promotion effects against an in-memory store and checks the stored flags
 * and the resulting screen list. A new test instance gives each test a fresh store and view model,
 * so both tests start with neither key set.
 */
package navigation

import androidx.datastore.preferences.core.Preferences
import app.db.migrations.KeyValueStore
import app.featureflags.FeatureFlagResolver
import app.overlay.PromoteOverlayGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import media.MediaFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import settings.SettingsRepository

class OverlayViewModelTest {
    /**
     * Keeps entries in a state flow. Each write or removal replaces the whole map, so flows from
     * entryFor emit the new value.
     */
    private class MemoryStore : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }

    private val store = MemoryStore()
    private val viewModel = OverlayViewModel(
        PromoteOverlayGate(store, FeatureFlagResolver(emptyList(), MediaFileProvider(0), Dispatchers.Unconfined)),
        SettingsRepository(store),
    )

    @Test
    fun acceptingThePromotionEnablesTheOverlayAndAsksForThePermission() = runBlocking {
        PromoteOverlayEffect(viewModel).run()
        assertEquals(false, store.readEntry(PromoteOverlayGate.promoteOverlayKey))
        assertEquals(true, store.readEntry(SettingsRepository.overlayEnabledKey))
        // Accepting leaves two screens, ProgressSnapshot before DateRange; dismissing, below,
        // leaves only DateRange.
        assertEquals(listOf(NavScreen.ProgressSnapshot, NavScreen.DateRange), viewModel.observeState().value)
    }

    @Test
    fun dismissingOnlyStopsThePromotionAndGoesBack() = runBlocking {
        DismissOverlayEffect(viewModel).run()
        assertEquals(false, store.readEntry(PromoteOverlayGate.promoteOverlayKey))
        // Dismissing never writes the overlay setting, so it stays absent rather than false.
        assertNull(store.readEntry(SettingsRepository.overlayEnabledKey))
        assertEquals(listOf(NavScreen.DateRange), viewModel.observeState().value)
    }
}
