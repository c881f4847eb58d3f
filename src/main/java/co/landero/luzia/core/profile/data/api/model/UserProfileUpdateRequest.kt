/*
 * Describes the body of a profile update request as a Moshi-serialized value. Every property is
 * nullable and defaults to null, so a caller can build one with only the fields it sets. The JSON
 * key for displayName is "nickname", and every other key matches its property name.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import user.profile.ProfileVisibility
import user.profile.Pronouns

/**
 * generateAdapter makes Moshi use the generated UserProfileUpdateRequestJsonAdapter rather than
 * reflection. Any renamed property or key must stay in step with that adapter's options table and
 * constructor signature.
 */
@JsonClass(generateAdapter = true)
data class UserProfileUpdateRequest(
    @Json(name = "nickname") val displayName: String?     = null,
    @Json(name = "username")       val username: String?           = null,
    @Json(name = "preferredLanguage")   val preferredLanguage: String?     = null,
    @Json(name = "utcOffset")            val utcOffset: Int?               = null,
    @Json(name = "birthdate")              val birthdate: String?            = null,
    @Json(name = "pronouns")            val pronouns: Pronouns?           = null,
    @Json(name = "schoolId")         val schoolId: String?             = null,
    @Json(name = "avatarURL")             val avatarURL: String?            = null,
    @Json(name = "backgroundURL")           val backgroundURL: String?        = null,
    @Json(name = "privacy")                  val privacy: ProfileVisibility?   = null,
    @Json(name = "isStudent")            val isStudent: Boolean?           = null,
    @Json(name = "onboardingIntentId") val onboardingIntentId: String?  = null,
    @Json(name = "selfDescription")        val selfDescription: String?      = null,
)
