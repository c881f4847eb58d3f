/*
 * Holds a challenge response decoded by Moshi and converts it into a UsersChallenge, where the
 * optional delivery method becomes a DeliveryChannel.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import K4.DeliveryChannel
import K4.UsersChallenge

@JsonClass(generateAdapter = true)
data class UsersChallengesResponse(
    @Json(name = "challengeId")
    val challengeId: String,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "deliveryMethod")
    val deliveryMethod: DeliveryMethod? = null,
) {
    /**
     * A null message becomes an empty string. A null or SMS delivery method both fall to
     * DeliveryChannel.SMS, so only WHATSAPP and TELEGRAM pick their own channels.
     */
    fun toDomain() = UsersChallenge(
        id = challengeId,
        message = message.orEmpty(),
        channel = when (deliveryMethod) {
            DeliveryMethod.WHATSAPP -> DeliveryChannel.WHATSAPP
            DeliveryMethod.TELEGRAM -> DeliveryChannel.TELEGRAM
            else -> DeliveryChannel.SMS
        },
    )

    @JsonClass(generateAdapter = false)
    enum class DeliveryMethod(val value: String) {
        @Json(name = "sms")
        SMS("sms"),

        @Json(name = "whatsapp")
        WHATSAPP("whatsapp"),

        @Json(name = "telegram")
        TELEGRAM("telegram"),
    }
}
