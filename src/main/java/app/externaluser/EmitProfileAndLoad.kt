/*
 * Tracks a profile-origin report event, then reports the view model's userId, passing null as the
 * second argument.
 */
package app.externaluser

import app.chat.actions2.EntryPoint
import app.chat.actions2.ReportUser as ReportUserEvent
import tracking.track

suspend fun emitProfileAndLoad(viewModel: ExternalUserProfileViewModel) {
    viewModel.analytics.track(ReportUserEvent(EntryPoint.PROFILE))
    viewModel.reportUserUseCase.reportUser(viewModel.userId, null)
}
