/*
 * Handles a tap on the add-LannoTor entry point. It reads the current session once and logs an
 * analytics event with source "chat". It then sends the view model exactly one of three navigation
 * events.
 */
package app.chatlist

import app.auth.session.UserType
import app.lannotor.analytics.AddLannoTorClickedEvent
import kotlinx.coroutines.flow.first

internal class CheckChatAccess(
    private val viewModel: ChatListViewModel
) {

    suspend fun run() {
        // first() takes only the current session; a null session gives a null userType, which is
        // not FULL_USER and so leads to the signup modal.
        val userType = viewModel.userSessionManager.sessionFlow.first()?.userType

        viewModel.analytics.trackCustomAction(
            AddLannoTorClickedEvent("chat")
        )

        when {
            userType != UserType.FULL_USER -> {
                viewModel.sendEvent(OpenLannoTorSignupModal)
            }

            // Full users with no cached LannoTor items go to creation, while the rest bump the
            // access-point count first.
            !viewModel.isLannoTorCreatedUseCase.hasCachedItems() -> {
                viewModel.sendEvent(OpenLannoTorCreation)
            }

            else -> {
                viewModel.lannoTorAccessPointClickedUseCase.incrementAccessPointCount()
                viewModel.sendEvent(OpenLannoTorCreationModal)
            }
        }
    }
}
