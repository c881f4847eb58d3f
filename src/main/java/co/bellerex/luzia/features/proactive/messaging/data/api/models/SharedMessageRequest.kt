/*
 * One shared exchange: the user's text travels as prompt and the reply as completion.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedMessageRequest(
    @Json(name = "prompt") val userMessage: String?,
    @Json(name = "completion") val aiResponse: String?
)
