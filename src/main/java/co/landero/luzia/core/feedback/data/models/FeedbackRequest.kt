/*
 * Carries one feedback submission as five required strings plus an optional groupId, each bound to
 * a JSON key of the same name; groupId defaults to null.
 */
package co.landero.luzia.core.feedback.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
    @Json(name = "buttonId")
    val buttonId: String,
    @Json(name = "messageId")
    val messageId: String,
    @Json(name = "requestType")
    val requestType: String,
    @Json(name = "source")
    val source: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "groupId")
    val groupId: String? = null
)
