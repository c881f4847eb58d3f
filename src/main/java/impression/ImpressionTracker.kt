/*
 * Rate-limits impressions per key using two integers in a preference store. One is a count stored
 * under a key that includes today's date, formatted in the default locale. The other is the
 * context index of the last recorded impression. checkImpressionLimit reads both values to decide,
 * and recordImpression increments today's count and overwrites the last index. Because the count
 * key changes every day, the daily count starts again from zero without anything being deleted.
 */
package impression

import app.db.migrations.KeyValueStore as PreferenceStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.datastore.preferences.core.intPreferencesKey
import time.DateProvider

class ImpressionTracker(
    private val dataStore: PreferenceStore,
    dateProvider: DateProvider
) {

    // Allowed while today's count is below the limit and at least minTurns have passed since the last impression.
    suspend fun checkImpressionLimit(key: String, contextIndex: Int, maxImpressions: Int, minTurns: Int): Boolean {
        // A non-positive limit or gap blocks every impression for the key.
        if (maxImpressions <= 0 || minTurns <= 0) {
            return false
        }

        val impressionCount = getImpressionCount(key)

        if (impressionCount >= maxImpressions) {
            return false
        }

        val lastImpressionIndex = getLastImpressionIndex(key)

        // Example: with a last index of 3 and minTurns of 2, context 5 is allowed because 3+2<=5,
        // but context 4 is not. With nothing recorded, the last index reads as 0, so contextIndex
        // must be at least minTurns.
        return lastImpressionIndex + minTurns <= contextIndex
    }

    private fun getTodayDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Date())
    }

    private suspend fun getLastImpressionIndex(key: String): Int {
        val lastIndexKey = intPreferencesKey("LastImpressionIndex:$key")
        return dataStore.readEntry(lastIndexKey) as Int? ?: 0
    }

    private suspend fun getImpressionCount(key: String): Int {
        val countKey = intPreferencesKey("$key:${getTodayDate()}")
        val count = dataStore.readEntry(countKey) as Int? ?: 0
        return count
    }

    suspend fun recordImpression(key: String, contextIndex: Int) {
        val todayDate = getTodayDate()
        val countKey = intPreferencesKey("$key:$todayDate")
        // A missing entry reads as 0, so the first record of the day writes 1.
        val count = getImpressionCount(key) + 1
        dataStore.writeEntry(countKey, count)

        val lastIndexKey = intPreferencesKey("LastImpressionIndex:$key")
        dataStore.writeEntry(lastIndexKey, contextIndex)
    }
}
