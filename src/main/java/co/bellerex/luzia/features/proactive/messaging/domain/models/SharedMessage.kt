/*
 * Pairs a user prompt with its completion, stored under the JSON keys prompt and completion.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedMessage(
    @Json(name = "prompt")
    val userMessage: String,

    @Json(name = "completion")
    val aiResponse: String
)
