package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the sign-up call; the referral code defaults to null and is then sent as JSON null.
 */
@JsonClass(generateAdapter = true)
data class SignupRequest(
    @Json(name = "referralCode")
    val referralCode: String? = null,
)
