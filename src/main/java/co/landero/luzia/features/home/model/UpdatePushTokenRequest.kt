/*
 * Request body carrying the device platform, which defaults to android, and an optional FCM
 * subscription token, serialized through Moshi.
 */
package co.landero.luzia.features.home.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePushTokenRequest(
    @param:Json(name = "platform") val platform: String = "android",
    @param:Json(name = "fcmSubscriptionToken") val fcmSubscriptionToken: String? = null,
)
