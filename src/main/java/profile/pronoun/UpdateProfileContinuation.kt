/*
 * Saves the view model's selectedPronoun to the profile repository and shows the submit button as
 * loading while the call runs. On Success it sends the DateRange event through the view model. The
 * loading flag is cleared once updateProfile returns, whatever the result.
 */
package profile.pronoun

import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import network.errors.Success
import network.errors.Failure
import app.image.ErrorMessages

class UpdateProfileContinuation(private val viewModel: ProfilePronounViewModel)
{
	suspend operator fun invoke()
	{
		viewModel.viewState.updateStateWith { copy(buttonState = buttonState.copy(isLoading = true)) }
		// A null selectedPronoun is sent as is, for example when no pronoun was tapped in this
		// session.
		val updateRequest = UserProfileUpdateRequest(pronouns = viewModel.selectedPronoun)
		val updated = viewModel.profileRepository.updateProfile(updateRequest)

		when (updated)
		{
			is Failure -> ErrorMessages.DEFAULT_VALUE
			is Success -> viewModel.sendEvent(DateRange)
		}
		viewModel.viewState.updateStateWith { copy(buttonState = buttonState.copy(isLoading = false)) }
	}
}
