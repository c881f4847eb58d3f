/*
 * Decodes a JSON array into SourceItem entries and skips unknown keys. A null payload gives null,
 * and so does any failure caught by runCatching, such as malformed text or a payload that is not
 * an array.
 */
package app.core2

import chat.message.SourceItem
import kotlinx.serialization.json.Json

/**
 * Reads the source items a message's web search handed to the message sources sheet. A missing or
 * unreadable payload gives null, so the caller keeps what it shows.
 */
class GamificationRepository(
    private val json: Json = Json { ignoreUnknownKeys = true },
) {
    fun parseWebSearchData(payload: String?): List<SourceItem>? {
        if (payload == null) return null
        return runCatching { json.decodeFromString<List<SourceItem>>(payload) }.getOrNull()
    }
}
