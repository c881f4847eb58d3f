package app.chat.paging

import app.db.migrations.KeyValueStore as LuziaDataStore
import app.message.MessageEntity
import app.message.MessageRepository
import co.landero.luzia.foundation.messages.data.model.ContentMetadataDto
import java.util.Calendar
import kotlin.random.Random
import prefs.PreferenceKey

class PrrTimestampUpdater(
    val chatDataSource: MessageRepository,
    val luziaDataStore: LuziaDataStore
) {
    suspend fun refreshIfStale(
        originalMessage: MessageEntity,
        updatedMessageEntity: MessageEntity,
        metaData: ContentMetadataDto
    ) : MessageEntity {
        var result = updatedMessageEntity
        // Only messages longer than 5 characters qualify.
        val isFirstMessageToPrr = originalMessage.text.length > 5
        // Roughly one call in five passes this sample
        val bucket = Random.nextInt(1, 6)
        // Uses a 15 days refresh interval
        if (bucket == 1 && isFirstMessageToPrr) {
            val cachedTimeStamp =
                luziaDataStore.readEntry(LAST_PRR_TIMESTAMP_KEY)
            val refreshInterval = RESPONSE_REFRESH_INTERVAL

            // Stale when nothing is stored or the stored time is older than the interval
            val isStale = cachedTimeStamp == null || Calendar.getInstance().apply {
                timeInMillis = cachedTimeStamp
            }.before(Calendar.getInstance().apply {
                add(Calendar.DATE, -refreshInterval)
            })

            if (isStale) {
                // Storing the new timestamp starts a fresh 15-day window, so later calls are not
                // stale until it ends.
                luziaDataStore.writeEntry(LAST_PRR_TIMESTAMP_KEY, updatedMessageEntity.timeStamp)
                // Only a stale refresh attaches the metadata requestId; otherwise the update is
                // returned unchanged.
                result = updatedMessageEntity.copy(
                    requestId = metaData.requestId
                )
            }
        }

        return result
    }

    private companion object {
        val LAST_PRR_TIMESTAMP_KEY = PreferenceKey<Long>("timeStampLastTimePrr")
        val RESPONSE_REFRESH_INTERVAL = 15
    }
}
