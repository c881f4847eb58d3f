/*
 * Request body with a platform string that defaults to android and an optional
 * fcmSubscriptionToken that defaults to null.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePushTokenRequest(
    @Json(name = "platform") val platform: String = "android",
    @Json(name = "fcmSubscriptionToken") val fcmSubscriptionToken: String? = null
)
