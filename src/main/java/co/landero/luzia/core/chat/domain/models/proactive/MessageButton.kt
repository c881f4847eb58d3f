/*
 * Describes a button by id, title and a nested action, all three declared non-null.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageButton(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "action") val action: MessageButtonAction,
)
