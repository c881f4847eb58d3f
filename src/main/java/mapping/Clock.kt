/*
 * Converts profiles three ways: API to app, stored row to app, and stored row to API. The row path
 * goes through the API form, so toUserProfile holds every field rule once. The row's enum fields
 * are matched to the API enums by constant name.
 */
package mapping

import app.database2.ProfileEntity
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import user.profile.ProfileVisibility
import user.profile.Pronouns
import user.profile.UserProfile
import user.profile.UserRole
import java.util.Locale

/**
 * Maps the user's profile between its API form ([UserProfileDto]), its stored row ([ProfileEntity])
 * and the app's [UserProfile]. The enum columns and fields share constant names across the forms.
 */
class Clock {
    /**
     * Fields map one to one, some under new names. avatarState is always null here, and the
     * country code becomes a display name, so MX with language es reads Mexico on an English
     * device.
     */
    fun toUserProfile(dto: UserProfileDto): UserProfile = UserProfile(
        displayName = dto.nickname,
        username = dto.username,
        avatarURL = dto.avatarURL,
        backgroundURL = dto.backgroundURL,
        language = dto.preferredLanguage,
        utcOffset = dto.utcOffset,
        email = dto.email,
        phone = dto.phoneNumber,
        birthdate = dto.birthdate,
        pronouns = dto.pronouns,
        privacy = dto.privacy,
        schoolName = dto.schoolName,
        schoolMates = dto.schoolMates,
        isStudent = dto.isStudent,
        userType = dto.userType,
        avatarState = null,
        dorreRel = dto.dorreRel,
        referralCode = dto.referralCode,
        referralLink = dto.referralURL,
        streamToken = dto.streamToken,
        streamUserId = dto.streamUserId,
        countryName = countryName(dto.country, dto.preferredLanguage),
        // A missing blockedByMe counts as not blocked.
        blockedByMe = dto.blockedByMe == true,
        onboardingIntentId = dto.onboardingIntentId,
        selfDescription = dto.selfDescription,
    )

    /**
     * Gives the same result as toUserProfile.
     */
    fun fromDto(dto: UserProfileDto): UserProfile = toUserProfile(dto)

    /**
     * Goes through toDto first, where valueOf throws IllegalArgumentException when a stored enum
     * name is missing from the API enum, so the enums must keep matching constant names.
     */
    fun fromEntity(entity: ProfileEntity): UserProfile = toUserProfile(toDto(entity))

    /** The stored row in API form; what the row does not keep (blockedByMe) stays null. */
    fun toDto(entity: ProfileEntity): UserProfileDto = UserProfileDto(
        preferredLanguage = entity.preferredLanguage,
        nickname = entity.nickname,
        username = entity.username,
        avatarURL = entity.avatarURL,
        backgroundURL = entity.backgroundURL,
        phoneNumber = entity.phoneNumber,
        email = entity.email,
        utcOffset = entity.utcOffset,
        birthdate = entity.birthdate,
        pronouns = entity.pronouns?.let { Pronouns.valueOf(it.name) },
        privacy = entity.privacy?.let { ProfileVisibility.valueOf(it.name) },
        schoolName = entity.schoolName,
        schoolMates = entity.schoolMates,
        isStudent = entity.isStudent,
        userType = entity.userType?.let { UserRole.valueOf(it.name) },
        dorreRel = entity.dorreRel,
        referralCode = entity.referralCode,
        referralURL = entity.referralURL,
        streamToken = entity.streamToken,
        streamUserId = entity.streamUserId,
        masterUserId = entity.masterUserId,
        country = entity.country,
        onboardingIntentId = entity.onboardingIntentId,
        selfDescription = entity.selfDescription,
    )

    /**
     * The country's name in the device's language; null when there is no country or the locale
     * cannot name it.
     */
    private fun countryName(country: String?, language: String?): String? = country?.let {
        // The language only helps build the Locale; the name is given in the device's default
        // locale. An empty country gives an empty name, which is returned as null, and any thrown
        // exception also gives null.
        runCatching { Locale(language.orEmpty(), it).getDisplayCountry(Locale.getDefault()) }
            .getOrNull()
            ?.takeIf { name -> name.isNotEmpty() }
    }
}
