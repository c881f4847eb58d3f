package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both strings are required. The generated adapter throws when either one is null or missing.
 */
@JsonClass(generateAdapter = true)
data class UserIntentDto(
    @Json(name = "onboardingIntentId")
    val onboardingIntentId: String,
    @Json(name = "title")
    val title: String,
)
