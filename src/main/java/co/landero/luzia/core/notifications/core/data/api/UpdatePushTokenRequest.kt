/*
 * Holds the push-token update body for Moshi; platform defaults to "android", and the FCM token
 * may be null or left out.
 */
package co.landero.luzia.core.notifications.core.data.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdatePushTokenRequest(
    @Json(name = "platform") val platform: String = "android",
    @Json(name = "fcmSubscriptionToken") val fcmSubscriptionToken: String? = null,
)
