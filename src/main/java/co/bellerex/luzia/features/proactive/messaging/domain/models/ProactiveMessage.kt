package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import proactive.ProactiveMessageType

/**
 * Data class for the details of a proactive message.
 *
 * @property type The type of the message
 * @property text Text of the message
 * @property mediaUrl URL to any media
 * @property header The header of the proactive message
 * @property content The content of the proactive message
 * @property buttons List of [MessageButton] in the message
 * @property sharedMessages List of [SharedMessage] in the message
 * @property masterUserId Id of the master user
 */
@JsonClass(generateAdapter = true)
data class ProactiveMessage(
    @Json(name ="type") val type: ProactiveMessageType,
    @Json(name ="text") val text: String,
    @Json(name ="mediaUrl") val mediaUrl: String,
    @Json(name ="header") val header: String,
    @Json(name ="content") val content: String,
    @Json(name ="buttons") val buttons: List<MessageButton>,
    @Json(name ="messages") val sharedMessages: List<SharedMessage>,
    @Json(name ="masterUserId") val masterUserId: String?
)
