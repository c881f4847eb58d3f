/*
 * Pairs an optional prompt with a required completion, serialized under the same JSON names.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletionContextMessage(
    @Json(name = "prompt") val prompt: String?,
    @Json(name = "completion") val completion: String,
)
