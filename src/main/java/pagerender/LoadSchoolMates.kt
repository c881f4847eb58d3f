/*
 * Loads the school list into the view state at most once per state. If items are already present
 * it stops early. Otherwise it sets isLoading, tracks the screen view, fetches the profile and
 * stores its schools.
 */
package pagerender

import app.profile.wizard.SchoolMatesScreen
import network.errors.Success
import user.profile.SchoolMates

internal class LoadSchoolMates(private val viewModel: SchoolMatesViewModel) {

    suspend fun run() {
        val state = viewModel.viewStateStore.stateFlow.value as SchoolMatesViewState

        // A non-empty list means an earlier load succeeded, so repeat calls do nothing.
        if (state.schoolItems.isNotEmpty()) {
            return
        }

        viewModel.viewStateStore.updateStateWith { copy(isLoading = true) }

        viewModel.analytics.trackScreen(SchoolMatesScreen.INSTANCE, emptyMap())

        // Any result other than Success leaves schoolItems empty, and isLoading is cleared
        // afterwards in both cases.
        when (val profile = viewModel.profileRepository.getProfileFlow()) {
            is Success -> {
                viewModel.viewStateStore.updateStateWith { copy(schoolItems = (profile.value as SchoolMates).school) }
            }
            else -> {}
        }

        viewModel.viewStateStore.updateStateWith { copy(isLoading = false) }
    }
}
