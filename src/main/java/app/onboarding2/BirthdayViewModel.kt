/*
 * Holds the birthday screen's view state and a stream of one-off actions, and turns user events
 * into state changes. OnCreateEvent records whether this is the onboarding flow and sets up the
 * submit button; for full users it also feeds the stored profile birthdate into state.
 * DateSelected checks the age, stores the date as a string and enables or disables the submit
 * button. saveBirthday runs the save routine, which reads formattedBirthday, so a valid
 * DateSelected must come before a save.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsRouter
import tracking.logEvent
import app.auth.session.SessionRepository
import account.UserType
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.datefield.DatePattern
import app.onboarding3.SubmitButtonState
import app.profile.wizard.AgeValidationError
import app.profile.wizard.BirthdayError
import app.profile2.ProfileRepository
import com.google.firebase.messaging.UserProfileUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BirthdayViewModel(
    val profileRepository: ProfileRepository,
    val analytics: AnalyticsRouter,
    val getUserProfileUseCase: UserProfileUseCase,
    val userSessionManager: SessionRepository
) : ViewModel(), ScreenStateHost<LoadingState> {

    /**
     * Set by OnCreateEvent; it decides which analytics call reports an underage date.
     */
    private var isOnboarding = false
    /**
     * Stream of one-off events such as Submit; handleEvent and observeState delegate to it.
     */
    val actions = DataStoreStateHolder<LoadingState>()
    val state = DataStoreStateHolder(
        initialState = ProfileBirthdayViewState(
            birthday = null,
            isValidDate = true,
            datePattern = DatePattern.DD_MM_YYYY,
            buttonState = SubmitButtonState()

        )
    )

    /**
     * The last valid date in yyyy-MM-dd form, for example 2000-03-07; it stays empty until a valid
     * date is chosen, and saveBirthday sends it.
     */
    var formattedBirthday: String = ""

    override suspend fun handleEvent(event: LoadingState, block: suspend (LoadingState) -> Unit) =
        actions.handleEvent(event, block)

    override fun observeState() = actions.observeState()

    /**
     * Runs the save in viewModelScope; callers can wait on or cancel the returned Job.
     */
    fun saveBirthday(): Job = viewModelScope.launch {
        saveBirthdayRoutine()
    }

    fun handleAction(action: BirthdayViewEvent) {
        when (action) {
            is OnCreateEvent -> {
                viewModelScope.launch {
                    isOnboarding = action.v2Flow
                    // first() suspends until the session flow emits once; a null session takes the
                    // non-full-user branch.
                    val session = userSessionManager.sessionFlow.first()
                    // Full users get their profile birthdate and a button that saves; everyone
                    // else gets case 1, whose button only sends Submit.
                    if (session?.userType == UserType.FULL_USER) {
                        // Collects for the life of viewModelScope; a missing or unparseable
                        // birthdate sets birthday to null.
                        getUserProfileUseCase.h().onEach { profile -> updateState { it.copy(birthday = profile?.birthdate?.let { date -> runCatching { LocalDate.parse(date) }.getOrNull() }) } }.launchIn(viewModelScope)
                        updateState(ViewStateMapper(this@BirthdayViewModel, 0))
                    } else {
                        updateState(ViewStateMapper(this@BirthdayViewModel, 1))
                    }
                }
            }

            is DateSelected -> {
                val birthday = action.date
                if (birthday != null) {
                    // Only birthdays more than 13 years ago are accepted.
                    val isAgeValid = birthday.isBefore(LocalDate.now().minusYears(13))
                    // isBefore is strict, so a date exactly 13 years before today is rejected.
                    if (isAgeValid) {
                        // Only valid dates overwrite formattedBirthday, so an invalid pick keeps
                        // the previous valid value.
                        formattedBirthday = birthday.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    } else {
                        if (isOnboarding) {
                            analytics.trackFilteredEvent(AgeValidationError.ageValidationError)
                        } else {
                            analytics.logEvent(BirthdayError.birthdayError)
                        }
                    }
                    updateState { it.copy(isValidDate = isAgeValid, buttonState = it.buttonState.copy(isEnabled = isAgeValid)) }
                } else {
                    // Clearing the date disables submit but leaves isValidDate and
                    // formattedBirthday unchanged.
                    updateState { it.copy(buttonState = it.buttonState.copy(isEnabled = false)) }
                }
            }
        }
    }

    /**
     * This class, ViewStateMapper's results and the save routine all change view state through
     * here.
     */
    fun updateState(transform: (ProfileBirthdayViewState) -> ProfileBirthdayViewState) {
        state.updateStateWith(transform)
    }

}
