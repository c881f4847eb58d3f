/*
 * Drives the username screen. onAction filters typed text into stateStore, and a DateField action
 * starts collectors that debounce the username and check with the repository whether it is free.
 * Check results become new state through UsernameStateReducer modes. Saving runs
 * SaveUsernameContinuation, which emits DateRange on eventStore, the store that handleEvent and
 * observeState expose.
 */
package app.profile.username

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import app.onboarding3.SubmitButtonState
import app.profile2.ProfileRepository
import com.google.firebase.messaging.UserProfileUseCase
import java.text.Normalizer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.errors.Failure
import network.errors.Success

class ProfileUsernameViewModel(
    val analytics: AnalyticsRouter,
    val getUserProfileUseCase: UserProfileUseCase,
    val profileRepository: ProfileRepository,
) : ViewModel(), ScreenStateHost<StateBase> {

    /**
     * Read by the availability check and by save; when it equals the current username, both skip
     * the repository call.
     */
    var lastCheckedUsername: String? = null

    val eventStore = DataStoreStateHolder<DateRange>(0)
    val stateStore = DataStoreStateHolder(
        ProfileUsernameViewState(
            username = "",
            usernameStatus = DocumentType.IDLE,
            buttonState = SubmitButtonState(),
        )
    )

    /**
     * Any event that is not a DateRange fails the cast with a ClassCastException.
     */
    override suspend fun handleEvent(event: StateBase, function: suspend (StateBase) -> Unit) =
        eventStore.handleEvent(event as DateRange, function)

    override fun observeState() = eventStore.observeState()

    suspend fun checkUsernameAvailability(username: String) {
        // A name equal to the last checked one is marked available without a network call, and
        // this test runs before the empty check.
        if (username == lastCheckedUsername) {
            updateState(UsernameStateReducer(this, 4))
            return
        } else if (username.isEmpty()) {
            return
        }

        // A true Success maps to mode 4 (available), false maps to 3 (taken), and a Failure maps
        // to 2 (error).
        when (val result = profileRepository.checkAvailability(username = username)) {
            is Success -> {
                if (result.value as Boolean) updateState(UsernameStateReducer(this, 4))
                else updateState(UsernameStateReducer(this, 3))
            }

            is Failure -> updateState(UsernameStateReducer(this, 2))
        }
    }

    /**
     * Returns the launched Job, and it is the onClick of every button UsernameStateReducer builds.
     */
    fun saveUsername(): Job =
        viewModelScope.launch { SaveUsernameContinuation(this@ProfileUsernameViewModel)() }

    fun onAction(action: MessageListDefaults) {
        when (action) {
            is OnUserNameChanged -> {
                // drop accents first, then every character not allowed in a username
                val unaccented = Normalizer.normalize(action.text, Normalizer.Form.NFD)
                // Example: "José Ñ!" decomposes into base letters plus combining marks, the marks
                // are removed, then the space and "!" go, leaving "JoseN".
                val username = unaccented
                    .replace("\\p{Mn}+".toRegex(), "")
                    .replace("[^a-zA-Z._0-9]".toRegex(), "")

                updateState { it.copy(username = username) }
            }

            // Each DateField action starts another pair of collectors that run until
            // viewModelScope is cancelled. Typing "a", "ab" and "abc" within a second calls
            // ChatViewModel4 three times but checks only "abc".
            DateField -> {
                updateState(UsernameStateReducer(this, 0))
                val profileFlow = getUserProfileUseCase.h()
                profileFlow
                    .onEach { PlaybackMonitor(this@ProfileUsernameViewModel)(it) }
                    .launchIn(viewModelScope)

                // availability is checked once the typed username has been stable for a second
                stateStore.stateFlow.map { it.username }
                    .distinctUntilChanged()
                    .onEach { ChatViewModel4(this@ProfileUsernameViewModel)(it) }
                    .debounce(1_000)
                    .onEach { CheckUsernameAvailabilityContinuation(this@ProfileUsernameViewModel)(it) }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * Disabled button that still routes clicks to saveUsername; reducer modes 1 to 3 use it.
     */
    fun createButtonState() = SubmitButtonState(
        isEnabled = false,
        onClick = ::saveUsername
    )

    fun updateState(function: (ProfileUsernameViewState) -> ProfileUsernameViewState) {
        stateStore.updateStateWith(function)
    }
}
