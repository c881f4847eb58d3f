/*
 * Drives the pronoun editing screen through onAction. LoadProfile subscribes to the user profile
 * stream, and ActionCollector folds each non-null profile into viewState. It also wires the submit
 * button's click to run UpdateProfileContinuation in viewModelScope. Picking a pronoun records it
 * twice: as the profile enum in selectedPronoun for the update request, and as the screen option
 * in viewState. One-off events go through the delegated DataStoreStateHolder, which
 * UpdateProfileContinuation feeds after a successful save.
 */
package profile.pronoun

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.profile2.ProfileRepository
import app.onboarding3.SubmitButtonState
import com.google.firebase.messaging.UserProfileUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import profile.pronoun.model.HeHimPronoun
import profile.pronoun.model.OtherPronoun
import profile.pronoun.model.Pronouns
import profile.pronoun.model.SheHerPronoun
import profile.pronoun.model.TheyThemPronoun

@HiltViewModel
class ProfilePronounViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    private val getUserProfileUseCase: UserProfileUseCase,
    private val events: DataStoreStateHolder<DateRange> = DataStoreStateHolder(),
) : ViewModel(), ScreenStateHost<DateRange> by events
{
	fun sendEvent(event: DateRange) = events.sendEvent(event)

	fun onAction(action: ProfileAction)
	{
		when (action)
		{
			LoadProfile -> {
				// Every LoadProfile starts another collection that lives as long as
				// viewModelScope; null emissions are skipped.
				getUserProfileUseCase.h().onEach { profile -> profile?.let { ActionCollector(this)(it) } }.launchIn(viewModelScope)
				// The click handler reaches back into this view model, so the button works only
				// after LoadProfile has run.
				viewState.updateStateWith { copy(buttonState = buttonState.copy(onClick = { viewModelScope.launch { UpdateProfileContinuation(this@ProfilePronounViewModel)() } })) }
			}
			is OnPronounSelected -> onPronounSelected(action.pronoun)
		}
	}

	private fun onPronounSelected(pronoun: Pronouns)
	{
		// UpdateProfileContinuation builds its request from this field, not from viewState, so
		// both must be set here.
		selectedPronoun = when (pronoun)
		{
			HeHimPronoun -> user.profile.Pronouns.HE_HIM
			TheyThemPronoun -> user.profile.Pronouns.THEY_THEM
			SheHerPronoun -> user.profile.Pronouns.SHE_HER
			OtherPronoun -> user.profile.Pronouns.OTHER
		}
		// Any choice enables the button, since every option maps to a profile value.
		viewState.updateStateWith { copy(selectedPronoun = pronoun, buttonState = buttonState.copy(isEnabled = true)) }
	}

	val viewState = DataStoreStateHolder(
		ProfilePronounViewState(
			selectedPronoun = null,
			pronounOptions = listOf(HeHimPronoun, SheHerPronoun, TheyThemPronoun, OtherPronoun),
			buttonState = SubmitButtonState(),
        )
	)

    var selectedPronoun: user.profile.Pronouns? = null
}
