package profile.pronoun

import app.chat.ui.StateUpdater2
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import network.errors.AvatarFailure
import network.errors.Failure
import app.image.ErrorMessages

class UpdateProfileContinuation(private val viewModel: ProfilePronounViewModel)
{
	/**
	 * Sets the button busy, saves the selected pronoun, then clears busy whatever the result.
	 */
	suspend operator fun invoke()
	{
		viewModel.viewState.updateStateWith(StateUpdater2(true, 8))
		val updateRequest = UserProfileUpdateRequest(pronouns = viewModel.selectedPronoun)
		val updated = viewModel.profileRepository.updateProfile(updateRequest)

		when (updated)
		{
			is Failure -> ErrorMessages.defaultMessage
			is AvatarFailure -> viewModel.sendEvent(DateRange)
		}
		// Runs after both outcomes so the button never stays busy.
		viewModel.viewState.updateStateWith(StateUpdater2(false, 8))
	}
}
