/*
 * Holds one profile row in the form that ProfileStore.readProfile builds from a cursor.
 */
package app.database2

/**
 * masterUserId is the only required field, and every other column may be null. isStudent,
 * pronouns, privacy and userType arrive already converted from their stored forms.
 */
data class ProfileEntity(
  val masterUserId: String,
  val username: String?,
  val nickname: String?,
  val avatarURL: String?,
  val backgroundURL: String?,
  val phoneNumber: String?,
  val email: String?,
  val utcOffset: Int?,
  val birthdate: String?,
  val pronouns: Pronouns?,
  val privacy: Privacy?,
  val schoolName: String?,
  val schoolMates: Int?,
  val isStudent: Boolean?,
  val userType: UserType?,
  val dorreRel: Int?,
  val country: String?,
  val streamUserId: String?,
  val streamToken: String?,
  val referralURL: String?,
  val referralCode: String?,
  val preferredLanguage: String?,
  val onboardingIntentId: String?,
  val selfDescription: String?,
)
