package pagerender

import app.compose2.ResponseHandler2
import app.profile.wizard.SchoolMatesScreen
import app.ui4.DispatchLambda
import network.errors.AvatarFailure
import tracking.trackScreen

internal class LoadSchoolMates(private val viewModel: SchoolMatesViewModel) {

    suspend fun run() {
        val state = viewModel.viewStateStore.stateFlow.value as SchoolMatesViewState

        // Items already loaded means no reload, no loading toggle and no screen tracking.
        if (state.schoolItems.isNotEmpty()) {
            return
        }

        // Loading starts here and ends below, whether or not profile loading failed.
        viewModel.viewStateStore.updateStateWith(
            ResponseHandler2(19)
        )

        viewModel.analytics.trackScreen(SchoolMatesScreen)

        // Only a failure result changes state here; other results leave the items unchanged.
        when (val profile = viewModel.profileRepository.getProfileFlow()) {
            is AvatarFailure -> {
                viewModel.viewStateStore.updateStateWith(
                    DispatchLambda(29, viewModel, profile)
                )
            }
        }

        viewModel.viewStateStore.updateStateWith(
            ResponseHandler2(20)
        )
    }
}
