/*
 * Builds the profile edit screen's state from a loaded UserProfile. Used as a state reducer, it
 * copies the given state and fills in the display name, avatar, banner, the basic items (name,
 * username, pronoun, birthday) and the education items. Texts come from the context of the view
 * model's text provider, which must be set when the reducer runs.
 */
package app.navigation

import app.onboarding.BackgroundImages
import app.profile.privacy.PrivacyOption
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import user.profile.ProfileVisibility
import user.profile.Pronouns
import user.profile.UserProfile

/** The edit screen's state for a loaded profile. */
class ProfileStateUpdater(
    private val profile: UserProfile,
    private val viewModel: ProfileEditViewModel,
    private val birthDate: String?,
) : (ProfileEditViewState) -> ProfileEditViewState {
    override fun invoke(state: ProfileEditViewState): ProfileEditViewState {
        // The !! throws if the text provider holds no context, so this reducer must not run before
        // one is set.
        val context = viewModel.textProvider.context!!
        val pronoun = when (profile.pronouns) {
            null -> null
            Pronouns.HE_HIM -> R.string.profile_fill_step_pronoun_he
            Pronouns.SHE_HER -> R.string.profile_fill_step_pronoun_she
            Pronouns.THEY_THEM -> R.string.profile_fill_step_pronoun_they
            Pronouns.OTHER -> R.string.profile_fill_step_pronoun_other
        }
        // A null student flag counts as not a student, so the education list still gets its
        // student item, showing the "no" text.
        val isStudent = profile.isStudent ?: false
        val education = mutableListOf(ProfileEditItem(WizardScreen.STUDENT,
            context.getString(if (isStudent) R.string.profile_fill_step_student_yes
                else R.string.profile_fill_step_student_no)))
        // The school item is added only for students, and its value may be null when no school
        // name is stored.
        if (isStudent) education.add(ProfileEditItem(WizardScreen.SCHOOL, profile.schoolName))
        // Without a stored background, the banner falls back to the first entry of
        // BackgroundImages.backgroundUrls. A null privacy leaves privacyType null; PRIVATE maps to
        // PRIVATE and every other visibility maps to PUBLIC.
        return state.copy(
            displayName = profile.displayName.orEmpty(),
            avatarState = profile.avatarState,
            bannerImageUrl = profile.backgroundURL ?: BackgroundImages.backgroundUrls[0] as String,
            itemsBasic = listOf(
                ProfileEditItem(WizardScreen.NAME, profile.displayName),
                ProfileEditItem(WizardScreen.USERNAME, profile.username),
                ProfileEditItem(WizardScreen.PRONOUN, pronoun?.let(context::getString)),
                ProfileEditItem(WizardScreen.BIRTHDAY, birthDate),
            ),
            itemsEducation = education,
            privacyType = profile.privacy?.let { if (it == ProfileVisibility.PRIVATE) PrivacyOption.PRIVATE
                else PrivacyOption.PUBLIC },
        )
    }
}
