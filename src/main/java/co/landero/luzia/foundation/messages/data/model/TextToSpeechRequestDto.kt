/*
 * Request body with one required string, serialized under the JSON key message.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextToSpeechRequestDto(
    @param:Json(name = "message") val message: String
)
