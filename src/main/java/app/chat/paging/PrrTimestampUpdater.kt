/*
 * Decides whether a new message should carry the request id from the content metadata. On about
 * one call in five, when the updated message's text is longer than five characters and the stored
 * timestamp is missing or past the interval, it saves the new message's timestamp and returns a
 * copy with metadata.requestId. Otherwise it returns newMessage unchanged.
 */
package app.chat.paging

import app.db.migrations.KeyValueStore as LuziaDataStore
import app.message.MessageEntity
import app.message.MessageDao as MessageRepository
import co.landero.luzia.foundation.messages.data.model.ContentMetadataDto
import java.util.Calendar
import kotlin.random.Random
import androidx.datastore.preferences.core.longPreferencesKey

class PrrTimestampUpdater(
    val chatDataSource: MessageRepository,
    val luziaDataStore: LuziaDataStore
) {
    suspend fun refreshIfStale(
        updatedMessage: MessageEntity,
        newMessage: MessageEntity,
        metadata: ContentMetadataDto
    ) : MessageEntity {
        var result = newMessage
        // The length must exceed five, so a text of exactly five characters never qualifies.
        val isFirstMessageToPrr = updatedMessage.text.length > 5
        // Roughly one call in five passes this sample
        val bucket = Random.nextInt(1, 6)
        // Uses a 15 days refresh interval
        if (bucket == 1 && isFirstMessageToPrr) {
            val cachedTimeStamp =
                luziaDataStore.readEntry(LAST_PRR_TIMESTAMP_KEY) as Long?
            val refreshInterval = RESPONSE_REFRESH_INTERVAL

            // Stale when nothing is stored or the stored time is older than the interval
            val isStale = cachedTimeStamp == null || Calendar.getInstance().apply {
                timeInMillis = cachedTimeStamp
            }.before(Calendar.getInstance().apply {
                add(Calendar.DATE, -refreshInterval)
            })

            if (isStale) {
                // Saving the new timestamp makes later calls find a fresh value, so they skip the
                // copy until another 15 days have passed.
                luziaDataStore.writeEntry(LAST_PRR_TIMESTAMP_KEY, newMessage.timeStamp)
                result = newMessage.copy(
                    requestId = metadata.requestId
                )
            }
        }

        return result
    }

    private companion object {
        val LAST_PRR_TIMESTAMP_KEY = longPreferencesKey("timeStampLastTimePrr")
        val RESPONSE_REFRESH_INTERVAL = 15
    }
}
