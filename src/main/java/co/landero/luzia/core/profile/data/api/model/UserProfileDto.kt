/*
 * Holds one user profile as exchanged in JSON, with each property bound to the JSON key of the
 * same name. `@JsonClass(generateAdapter = true)` has Moshi use the generated
 * `UserProfileDtoJsonAdapter` to read and write it. Every property is nullable. All of them except
 * `phoneNumber`, `email` and `utcOffset` default to null, so Kotlin callers must pass those three
 * explicitly.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import user.profile.ProfileVisibility
import user.profile.Pronouns
import user.profile.UserRole

/**
 * Keep the parameter order and types in step with the adapter. Its reflective constructor lookup
 * lists these types in this order, and its default mask gives each parameter the bit at that
 * parameter's position. Reordering, adding or retyping a property without updating the adapter
 * makes `getDeclaredConstructor` throw, or makes the wrong properties fall back to their defaults.
 */
@JsonClass(generateAdapter = true)
data class UserProfileDto(
    @Json(name="preferredLanguage")   val preferredLanguage   : String? = null,
    @Json(name = "nickname")          val nickname            : String? = null,
    @Json(name = "username")          val username            : String? = null,
    @Json(name = "avatarURL")         val avatarURL           : String? = null,
    @Json(name = "backgroundURL")     val backgroundURL       : String? = null,
    @Json(name = "phoneNumber")       val phoneNumber         : String?,
    @Json(name = "email")             val email               : String?,
    @Json(name = "utcOffset")         val utcOffset           : Int?,

    @Json(name = "birthdate")         val birthdate           : String? = null,
    @Json(name = "pronouns")          val pronouns            : Pronouns? = null,
    @Json(name = "privacy")           val privacy             : ProfileVisibility? = null,
    @Json(name = "schoolName")        val schoolName          : String? = null,
    @Json(name = "schoolMates")       val schoolMates         : Int? = null,
    @Json(name = "isStudent")         val isStudent           : Boolean? = null,
    @Json(name = "userType")         val userType             : UserRole? = null,
    @Json(name = "dorreRel")      val dorreRel        : Int? = null,
    @Json(name = "referralCode")      val referralCode        : String? = null,
    @Json(name = "referralURL")       val referralURL         : String? = null,
    @Json(name = "streamToken")       val streamToken         : String? = null,
    @Json(name = "streamUserId")      val streamUserId        : String? = null,

    @Json(name = "masterUserId")      val masterUserId        : String? = null,
    @Json(name = "country")           val country             : String? = null,
    @Json(name = "blockedByMe")       val blockedByMe         : Boolean? = null,
    @Json(name = "onboardingIntentId") val onboardingIntentId : String? = null,
    @Json(name = "selfDescription")   val selfDescription     : String? = null,
)
