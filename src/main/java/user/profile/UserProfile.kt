/*
 * Holds a user's profile data as one immutable value; every field except blockedByMe is nullable,
 * so readers must handle absent values.
 */
package user.profile

import app.work.model.ItemAction

/**
 * As a data class it has structural equality and copy, so a changed profile is a copy with new
 * fields.
 */
data class UserProfile(
    val displayName: String?,
    val username: String?,
    val avatarURL: String?,
    val backgroundURL: String?,
    val language: String?,
    val utcOffset: Int?,
    val email: String?,
    val phone: String?,
    val birthdate: String?,
    val pronouns: Pronouns?,
    val privacy: ProfileVisibility?,
    val schoolName: String?,
    val schoolMates: Int?,
    val isStudent: Boolean?,
    val userType: UserRole?,
    val avatarState: ItemAction?,
    val dorreRel: Int?,
    val referralCode: String?,
    val referralLink: String?,
    val streamToken: String?,
    val streamUserId: String?,
    val countryName: String?,
    val blockedByMe: Boolean,
    val onboardingIntentId: String?,
    val selfDescription: String?
)
