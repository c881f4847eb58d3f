/*
 * Maps a user profile onto one of nine screen states, chosen by an integer, by copying the
 * incoming state with profile fields filled in. Because the class is a function from state to
 * state, an instance can be passed wherever an update lambda is expected, with the profile
 * captured at construction. Kinds 0 and 1 require a non-null profile. The others substitute empty
 * strings, defaults or null when the profile is missing. Each branch casts the incoming state
 * without a check, so a state of the wrong type for the kind throws.
 */
package app.language

import user.profile.UserProfile

// Copies one of the profile-related view states with data from [profile];
// [kind] tells which state type is expected.
class ProfileStateReducer(
    private val profile: UserProfile?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Any kind outside 0 to 7 falls to the account state, which receives the display name, phone
     * and email, each defaulting to an empty string.
     */
    override fun invoke(state: Any?): Any? = when (kind) {
        0 -> {
            val current = state as ProfileScreenViewState
            val profile = profile!!
            // The username is read once and used twice. An empty username still builds
            // BasicInformation("", pronouns) but leaves ctaButton null, while a null username
            // leaves both null.
            val username = profile.username
            // A missing background falls back to the first default one. Social metrics appear
            // only when bestie points exist. Edit mode is set only when the username is non-empty.
            current.copy(
                displayName = profile.displayName ?: "",
                bannerImageUrl = profile.backgroundURL ?: app.onboarding.BackgroundImages.backgroundUrls[0] as String,
                basicInfo = username?.let { BasicInformation(it, profile.pronouns.toPronounModel()) },
                school = SchoolInformation(
                    name = profile.schoolName,
                    isStudent = profile.isStudent,
                ),
                socialMetrics = profile.dorreRel?.let { points ->
                    SocialMetricsInformation(
                        points.toInt(),
                        profile.schoolMates ?: 0,
                    )
                },
                ctaButton = if (username.isNullOrEmpty()) null else MessageMode.EDIT,
                countryName = profile.countryName,
            )
        }

        1 -> {
            (state as ProfileAvatarViewState).copy(avatarUrl = profile!!.photoUrl)
        }

        // Picks which background is preselected by finding the profile's avatarUrl in the state's
        // list. For example, with urls [a, b, c] and avatarUrl b the index is 1. With avatarUrl z,
        // indexOfFirst gives -1, takeIf drops it and the index falls back to 0. A null profile or
        // avatarUrl also gives 0.
        2 -> {
            val current = state as BackgroundImages
            val index = profile?.avatarUrl
                ?.let { currentUrl -> current.backgroundUrls.indexOfFirst { bg -> bg == currentUrl } }
                ?.takeIf { idx -> idx >= 0 } ?: 0
            // This branch always enables the button, whatever index was found.
            current.copy(
                defaultIndex = index,
                buttonState = current.buttonState.copy(enabled = true)
            )
        }

        3 -> {
            (state as ProfileGreetingViewState).copy(displayName = profile?.displayName ?: "")
        }

        4 -> {
            // Only an explicit PRIVATE setting maps to private; a null profile, a null setting or
            // any other value shows public.
            val option = when (profile?.privacy) {
                ProfilePrivacy.PRIVATE -> PrivacyOption.PRIVATE
                else -> PrivacyOption.PUBLIC
            }
            (state as ProfilePrivacyViewState).copy(option = option)
        }

        5 -> {
            val current = state as ProfilePronounViewState
            // The continue button is enabled only when the profile holds pronouns, so a missing
            // profile leaves it disabled.
            current.copy(
                pronouns = profile?.pronouns.toPronounModel(),
                buttonState = current.buttonState.copy(
                    enabled = profile?.pronouns != null,
                )
            )
        }

        // isStudent stays null when there is no profile, instead of defaulting to false.
        6 -> {
            (state as ProfileButtonState).copy(isStudent = profile?.isStudent)
        }

        // A missing profile or username yields an empty string.
        7 -> {
            (state as ProfileUsernameViewState).copy(username = profile?.username ?: "")
        }

        else -> {
            (state as AccountViewState).copy(
                name = profile?.displayName ?: "",
                username = profile?.phone ?: "",
                email = profile?.email ?: "",
            )
        }
    }
}
