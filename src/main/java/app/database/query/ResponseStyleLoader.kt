package app.database.query

import app.db.migrations.KeyValueStore as AppDataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi as DispatcherProvider
import com.squareup.moshi.internal.Util
import storage.StoreBackedCache
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Types

/**
 * DataStore key holding a JSON map of personality id to response style.
 */
@JvmField
val responseStyleKey = stringPreferencesKey("personality_response_style")

/**
 * Loads response style for specific personality.
 *
 * @param dataStore Application DataStore instance
 * @param personalityId Target personality identifier
 * @param dispatcherProvider Moshi instance used to build the JSON adapter
 * @return Response style string or null if not found
 */
suspend fun loadResponseStyle(
    dataStore: AppDataStore,
    personalityId: String,
    dispatcherProvider: DispatcherProvider
): String? {
    val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    val adapter: JsonAdapter<Map<String, String>> = dispatcherProvider.adapter(type, Util.NO_ANNOTATIONS, null)

    // The cast assumes every AppDataStore passed here is a StoreBackedCache; any other
    // implementation throws ClassCastException.
    val serialized = (dataStore as StoreBackedCache).readEntry(responseStyleKey) as String?
    // A missing or empty entry means no styles were saved, so parsing is skipped.
    if (serialized.isNullOrEmpty()) return null

    // A JSON null literal parses to null and is treated as an empty map.
    val styles = adapter.fromJson(serialized) ?: emptyMap()
    return styles[personalityId]
}
