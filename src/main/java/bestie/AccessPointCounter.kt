/*
 * Persists one integer counter in a key-value store; reads default to zero, and each increment
 * call writes the value it read plus one.
 */
package bestie

import app.db.migrations.KeyValueStore as LuziaDataStore
import androidx.datastore.preferences.core.intPreferencesKey

class AccessPointCounter(
    private val luziaDataStore: LuziaDataStore
) {
    companion object {
        private val accessPointCountKey = intPreferencesKey("custom_bestie_access_point_count")
    }

    /**
     * An absent entry reads as 0, so the first increment stores 1.
     */
    suspend fun readAccessPointCount(): Int = luziaDataStore.readEntry(accessPointCountKey) as Int? ?: 0

    suspend fun incrementAccessPointCount() {
        val current = readAccessPointCount()
        luziaDataStore.writeEntry(accessPointCountKey, current + 1)
    }
}
