/*
 * Checks that ScopeMarker vibrates only after the haptic-feedback preference is set to true. The
 * preference lives in a map-backed KeyValueStore, and Robolectric's shadow of the default vibrator
 * shows whether a vibration is running. The same store is written between the two calls, so the
 * second call sees the new value without building a new ScopeMarker.
 */
package routing

import android.content.Context
import android.os.VibratorManager
import androidx.datastore.preferences.core.Preferences
import app.db.migrations.KeyValueStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScopeMarkerTest {
    /**
     * Keeps all entries in one MutableStateFlow. A write or removal replaces the whole map, and
     * entryFor maps each new map to one key's value, so readers see every change. A missing key
     * reads as null.
     */
    private class MemoryStore : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The device's default vibrator, whose Robolectric shadow reports isVibrating.
     */
    private val vibrator = (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator

    @Test
    fun hapticsPlayOnlyWhenTheUserTurnedThemOn() = runBlocking {
        val store = MemoryStore()
        val haptics = ScopeMarker(context, store)

        haptics.playHapticIfEnabled()
        // Nothing has been written yet, so the preference reads as null and no vibration may
        // start.
        assertEquals(false, shadowOf(vibrator).isVibrating)

        store.writeEntry(ScopeMarker.hapticFeedbackKey, true)
        haptics.playHapticIfEnabled()
        assertEquals(true, shadowOf(vibrator).isVibrating)
    }
}
