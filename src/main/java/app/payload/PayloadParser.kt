/*
 * Turns a JSON string into a Map with a Moshi adapter created on first use, returning an empty map
 * instead of failing.
 */
package app.payload

import logging.ChatLogger
import logging.LogLevel

object PayloadParser {
    private val mapAdapter by lazy {
        MoshiProvider.moshi.adapter(Map::class.java)
    }

    fun parseMap(payload: String?): Map<*, *> {
        return runCatching {
            // The return inside the inlined lambda exits parseMap directly, so null or blank input
            // returns an empty map without parsing; a null parse result also becomes empty.
            mapAdapter.fromJson(payload?.takeIf { it.isNotBlank() } ?: return emptyMap<String, Any>()) ?: emptyMap<String, Any>()
        }.getOrElse {
            // A parse error is logged with the raw payload only when ERROR is loggable for this
            // tag, then swallowed.
            if (ChatLogger.validator.isLoggable(LogLevel.ERROR, "StreamPayloadParser")) {
                ChatLogger.logger.log(LogLevel.ERROR, "StreamPayloadParser", "[parse] failed: $payload", it)
            }
            emptyMap<String, Any>()
        }
    }
}
