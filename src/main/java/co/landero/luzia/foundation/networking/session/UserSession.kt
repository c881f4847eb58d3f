/*
 * Session credentials exchanged as JSON through UserSessionJsonAdapter: both tokens and deviceKey
 * must be present and non-null, while sessionId, masterUserId and userType may be null or absent.
 */
package co.landero.luzia.foundation.networking.session

import account.UserType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSession(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "deviceKey") val deviceKey: String,
    @Json(name = "sessionId") val sessionId: String?,
    @Json(name = "masterUserId") val masterUserId: String?,
    @Json(name = "userType") val userType: UserType?,
)
