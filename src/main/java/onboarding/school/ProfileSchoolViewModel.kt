/*
 * Backs the school screen by keeping the view state in viewStateStore and one-off events in store.
 * LoadSchoolsCoroutine and SaveProfileSchoolCoroutine read its repository and analytics, and they
 * write back through updateState and store. UI actions enter through onAction. After SchoolSkip
 * starts observeQuery, query changes pass through a debounced pipeline that launches one search at
 * a time, and the submit button launches the save.
 */
package onboarding.school

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.onboarding3.SubmitButtonState
import app.profile2.ProfileRepository
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ProfileSchoolViewModel(
    val profileRepository: ProfileRepository,
    val analytics: AnalyticsRouter,
) : ViewModel(), ScreenStateHost<ProfileSchoolEvent> {

    /**
     * Holds one-off events such as DismissEvent; handleEvent and observeState delegate here.
     */
    val store = DataStoreStateHolder<ProfileSchoolEvent>(0)

    /**
     * The screen starts with an empty query, no selection, no loading and no schools, and its
     * button has no click handler until observeQuery sets one.
     */
    val viewStateStore = DataStoreStateHolder(ProfileSchoolViewState(
        query = "",
        selectedSchoolId = null,
        isLoading = false,
        schools = emptyList(),
        buttonState = SubmitButtonState()
    ))

    override suspend fun handleEvent(
        action: ProfileSchoolEvent,
        block: suspend (ProfileSchoolEvent) -> Unit,
    ) = store.handleEvent(action, block)

    override fun observeState() = store.observeState()

    fun onAction(action: ProfileSchoolAction) {
        when (action) {
            is OnQueryChanged -> {
                updateState { copy(query = action.text) }
            }

            is OnSchoolSelected -> {
                updateState { copy(selectedSchoolId = action.id) }
            }

            is SchoolSkip -> {
                // observeQuery is called only from here, so editing the query triggers no search
                // before this action.
                observeQuery()
            }
        }
    }

    private var loadSchoolsJob: Job? = null

    // Reloads the school list once the query has settled for a second.
    @OptIn(FlowPreview::class)
    private fun observeQuery() {
        updateState { copy(buttonState = SubmitButtonState(onClick = ::saveSelectedSchool)) }
        // The steps before debounce run on every distinct raw query, so selection, loading and the
        // list reset at each keystroke. Trimming comes after distinctUntilChanged, so going from
        // "math" to "math " still resets everything and then reloads "math".
        viewStateStore.state
            .map { it.query }
            .distinctUntilChanged()
            .onEach { updateState { copy(selectedSchoolId = null) } }
            .onEach { updateState { copy(isLoading = true) } }
            .map { it.trim() }
            .onEach { updateState { copy(schools = emptyList()) } }
            .debounce(1000L)
            .onEach { query ->
                loadSchoolsJob?.cancel()
                loadSchoolsJob = viewModelScope.launch {
                    // Each settled query starts its own load and cancels the previous one.
                    LoadSchoolsCoroutine(this@ProfileSchoolViewModel, query).invoke()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun saveSelectedSchool() {
        // With nothing selected, the click does nothing and loading stays off.
        val schoolId = viewStateStore.state.value.selectedSchoolId ?: return
        // SaveProfileSchoolCoroutine clears this flag once the update returns.
        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            SaveProfileSchoolCoroutine(this@ProfileSchoolViewModel, schoolId).invoke()
        }
    }

    fun updateState(update: ProfileSchoolViewState.() -> ProfileSchoolViewState) {
        viewStateStore.updateStateWith(update)
    }
}
