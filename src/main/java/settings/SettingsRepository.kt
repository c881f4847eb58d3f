/*
 * Maps typed settings onto keys in a shared key-value store. Each read is a Flow that turns a
 * missing or wrongly typed value into its default. Each write is a suspend call that stores the
 * raw value. Several methods expose the same theme flow under different names, and profileType
 * maps it to a ThemeMode.
 */
package settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.db.migrations.KeyValueStore
import app.theme3.DarkTheme
import app.theme3.LightTheme
import app.theme3.SystemTheme
import app.theme3.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import routing.ScopeMarker

/**
 * The user's app settings, kept in the app's preferences store (binding 7).
 * The theme is stored as the chosen ThemeMode's priority: 0 system, 1 light, 2 dark.
 */
class SettingsRepository(private val store: KeyValueStore) {

    /** The preferences store that holds these settings. */
    val preferences: KeyValueStore get() = store

    /** The saved theme priority as it changes; the system theme (0) until one is saved. */
    fun theme(): Flow<Int> = store.entryFor(themeKey).map { (it as? Int) ?: 0 }

    /** Same as [theme]: the launch screen picks its theme from it. */
    fun getFlow(): Flow<Int> = theme()

    /** The chosen theme as its ThemeMode. */
    val profileType: Flow<ThemeMode>
        get() = theme().map { if (it == 0) SystemTheme(true) else if (it == 1) LightTheme(true) else DarkTheme(true) }

    /** Same as [theme], as the session view model names it. */
    fun observeSettings(): Flow<Int> = theme()

    /** Whether the user turned haptic feedback on (routing.ScopeMarker plays it); off until set. */
    fun observePreference(): Flow<Boolean> = store.entryFor(ScopeMarker.hapticFeedbackKey).map { (it as? Boolean)
        ?: false }

    /**
     * Stores the value as given, with no range check; profileType maps every value other than 0 or
     * 1 to DarkTheme, so 5 reads back as dark.
     */
    suspend fun saveTheme(priority: Int) {
        store.writeEntry(themeKey, priority)
    }

    /** Whether the user turned the floating overlay on; off until set. */
    fun overlayEnabled(): Flow<Boolean> = store.entryFor(overlayEnabledKey).map { (it as? Boolean) ?: false }

    /** Turns the floating overlay on or off. */
    suspend fun setOverlayEnabled(enabled: Boolean) {
        store.writeEntry(overlayEnabledKey, enabled)
    }

    /**
     * These names are what the store persists under; renaming a key makes earlier saved values
     * unreadable, and readers fall back to their defaults.
     */
    companion object {
        val themeKey = intPreferencesKey("theme")
        val overlayEnabledKey = booleanPreferencesKey("overlay_enabled")
    }
}
