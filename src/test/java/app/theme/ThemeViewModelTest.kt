/*
 * Checks that ThemeViewModel saves the chosen theme through SettingsRepository and restores it on
 * the next load. Every view model in a test shares one in-memory KeyValueStore as the preferences
 * store. A second view model created over that store therefore sees what the first one wrote.
 */
package app.theme

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import app.db.migrations.KeyValueStore
import app.theme3.DarkTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import settings.SettingsRepository

class ThemeViewModelTest {
    /**
     * Keeps all entries in one MutableStateFlow map, so reads, writes and per-key flows see the
     * same data; each write or removal replaces the whole map.
     */
    private class MemoryStore : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }

    private val store = MemoryStore()
    private fun viewModel() = ThemeViewModel(SettingsRepository(store), AnalyticsRouter(emptyList()))

    @Test
    fun aSavedThemeIsTheOneEnabledWhenTheScreenLoadsAgain() = runBlocking {
        val first = viewModel()
        SaveThemeContinuation(first, DarkTheme(true)).invoke(this)
        assertEquals(listOf("system" to false, "light" to false, "dark" to true), first.getState().value.themes.map { it.name to it.enabled })

        val reopened = viewModel()
        // Only the load continuation reads the store here; the dark choice it finds was written by
        // the first view model.
        LoadThemeModeContinuation(reopened).invoke(this)
        assertEquals("dark", reopened.getState().value.themes.single { it.enabled }.name)
    }

    @Test
    fun withNothingSavedTheSystemThemeIsEnabled() = runBlocking {
        val vm = viewModel()
        LoadThemeModeContinuation(vm).invoke(this)
        assertEquals("system", vm.getState().value.themes.single { it.enabled }.name)
    }
}
