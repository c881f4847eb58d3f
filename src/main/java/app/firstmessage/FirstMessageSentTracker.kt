/*
 * Decides whether any chat message has been sent, keeping the answer in the key-value store. Once
 * the stored flag is true, later calls return early without touching the database or analytics;
 * otherwise each call counts messages, stores the result and reports it as device data.
 */
package app.firstmessage

import analytics.AnalyticsParam
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.analytics2.BrazeTracker
import app.chat.messages.ChatRepository
import app.db.migrations.KeyValueStore as AppDataStore
import converters.toAnalyticsValue

class FirstMessageSentTracker(
    private val analyticsClient: BrazeTracker,
    private val dataStore: AppDataStore,
    private val chatRepository: ChatRepository,
) {
    suspend fun trackFirstMessageSent(): Boolean {
        // A missing entry reads as false.
        val isFirstMessageSent = dataStore.readEntry(key = FIRST_MESSAGE_SENT_KEY) as Boolean? ?: false

        if (isFirstMessageSent) {
            return true
        } else {
            val messagesCount = chatRepository.messageDao.countMessages(null) > 0
            dataStore.writeEntry(key = FIRST_MESSAGE_SENT_KEY, value = messagesCount)
            analyticsClient.setDeviceData(mapOf(AnalyticsParam.FirstMessageSent to messagesCount.toAnalyticsValue()))
            return messagesCount
        }
    }

    private companion object {
        val FIRST_MESSAGE_SENT_KEY = booleanPreferencesKey("first_message_sent")
    }
}
