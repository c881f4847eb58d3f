/*
 * Backs the key-value store with a Preferences DataStore, offering one-shot reads, observed reads,
 * writes and removals of single keys.
 */
package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.db.migrations.KeyValueStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class StoreBackedCache(
    private val store: DataStore<Preferences>,
) : KeyValueStore {

    // A failed read yields null.
    override suspend fun readEntry(key: Preferences.Key<*>): Any? = runCatching {
        // Takes only the current snapshot, and an absent key also yields null, so a missing entry
        // and a failed read look the same.
        store.data.map { prefs -> prefs[key] }
            .firstOrNull()
    }.getOrNull()

    // Falls back to a flow of a single null when the data cannot be observed.
    override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = runCatching {
        // The map is lazy, so runCatching covers only building the flow; errors during later
        // collection reach the collector.
        store.data.map { prefs -> prefs[key] }
    }.getOrElse {
        flowOf(null)
    }

    override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {
        // The unchecked cast lets any value through, and its type is not compared with the key's
        // type here.
        @Suppress("UNCHECKED_CAST")
        store.edit { prefs -> prefs[key as Preferences.Key<Any?>] = value }
    }

    override suspend fun removeEntry(key: Preferences.Key<*>) {
        store.edit { prefs -> prefs.remove(key) }
    }
}
