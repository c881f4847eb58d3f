/*
 * Values come back as Any?, so every caller casts to the key's type. Reads are either a one-shot
 * suspend or a Flow.
 */
package app.db.migrations

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Untyped access to the app's preferences store, one entry per preferences key.
 */
interface KeyValueStore {
    /**
     * The stored value, or null when the key is absent.
     */
    suspend fun readEntry(key: Preferences.Key<*>): Any?

    /**
     * The value of the key as it changes over time.
     */
    fun entryFor(key: Preferences.Key<*>): Flow<Any?>

    /**
     * Nothing in this signature checks value against the key's type.
     */
    suspend fun writeEntry(key: Preferences.Key<*>, value: Any?)

    suspend fun removeEntry(key: Preferences.Key<*>)
}
