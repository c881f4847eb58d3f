package app.externaluser

import app.chat.actions2.EntryPoint
import app.chat.actions2.ReportUserEvent

suspend fun emitProfileAndLoad(viewModel: ExternalUserProfileViewModel) {
    viewModel.analytics.track(ReportUserEvent(EntryPoint.PROFILE))
    // Uses whatever userId is currently stored on the view model, so the profile must be loaded
    // first.
    viewModel.reportUserUseCase.report(viewModel.userId, null)
}
