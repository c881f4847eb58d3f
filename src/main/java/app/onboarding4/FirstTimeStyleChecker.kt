/*
 * Keeps a boolean flag in the key-value store. isFirstTimeStyle reports true until store writes a
 * value, and after that it returns whatever was last stored.
 */
package app.onboarding4

import app.db.migrations.KeyValueStore as LuziaDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
class FirstTimeStyleChecker(private val luziaDataStore: LuziaDataStore) {
    suspend fun isFirstTimeStyle() =
        luziaDataStore.readEntry(firstTimeStyleKey) as Boolean? ?: true

    suspend fun store(firstTime: Boolean) = luziaDataStore.writeEntry(firstTimeStyleKey, firstTime)

    companion object{
        val firstTimeStyleKey = booleanPreferencesKey("firstTimeResponseStyle")
    }
}
