/*
 * Builds a watch request object from a caller-given limit, an optional message direction paired
 * with messageId, and fixed message and member page sizes of 30.
 */
package app.chat.query

import Ol.a_2
import Ol.e_2
import Ol.h_2

internal class WatchChannelRequestBuilder(
    val limit: Int,
) : e_2() {
    val messageLimit: Int = 30
    val memberLimit: Int = 30
    var messageDirection: a_2? = null
    var messageId: String = ""

    fun buildRequest(presence: Boolean): h_2 {
        val token = h_2().apply {
            a = true
        }

        token.g.putAll(
            mapOf(
                "limit" to limit,
            )
        )
        if (presence) {
            token.c = true
        }
        val messageDirection = messageDirection
        // Only when a direction is set does the key taken from it map to messageId, and limit is
        // written again alongside it.
        if (messageDirection != null) {
            token.a = true
            token.g.putAll(
                mapOf(
                    "limit" to limit,
                    messageDirection.a to messageId,
                )
            )
        }
        // Message and member pages always start at offset 0 with their fixed limits of 30.
        token.apply { a = true }.i.putAll(
            mapOf("limit" to messageLimit, "offset" to 0)
        )
        token.apply { a = true }.h.putAll(
            mapOf("limit" to memberLimit, "offset" to 0)
        )
        return token
    }
}
