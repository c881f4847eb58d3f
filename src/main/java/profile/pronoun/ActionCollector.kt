/*
 * Copies a loaded profile's pronoun into the pronoun screen's view state. It maps the profile enum
 * to the matching screen option and enables the submit button only when the profile has a pronoun.
 */
package profile.pronoun

import profile.pronoun.model.HeHimPronoun
import profile.pronoun.model.OtherPronoun
import profile.pronoun.model.SheHerPronoun
import profile.pronoun.model.TheyThemPronoun
import user.profile.UserProfile

class ActionCollector(private val viewModel: ProfilePronounViewModel)
{
	suspend operator fun invoke(userProfile: UserProfile)
	{
		viewModel.viewState.updateStateWith {
			copy(
				selectedPronoun = when (userProfile.pronouns) {
					user.profile.Pronouns.HE_HIM -> HeHimPronoun
					user.profile.Pronouns.SHE_HER -> SheHerPronoun
					user.profile.Pronouns.THEY_THEM -> TheyThemPronoun
					user.profile.Pronouns.OTHER -> OtherPronoun
					// A profile with no pronoun clears the shown selection, and the button stays
					// disabled.
					null -> null
				},
				buttonState = buttonState.copy(isEnabled = userProfile.pronouns != null),
			)
		}
	}
}
