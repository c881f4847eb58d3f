package profile.pronoun

import app.language.ProfileStateReducer
import user.profile.UserProfile

class ActionCollector(private val viewModel: ProfilePronounViewModel)
{
	/**
	 * Each emitted profile is folded into the view state through the reducer.
	 */
	suspend operator fun invoke(userProfile: UserProfile)
	{
		viewModel.viewState.updateStateWith(
			ProfileStateReducer(userProfile, 5)
		)
	}
}
