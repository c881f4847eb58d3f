/*
 * Logs the message click and sets the loading flag while a chat channel is created for the viewed
 * user. It then navigates to that channel only if an id came back.
 */
package app.externaluser

import tracking.logEvent
import app.profile.wizard.ProfileMessageClick
import app.language.NavigateChatChannel

suspend fun fetchAndNotify(viewModel: ExternalUserProfileViewModel) {
    viewModel.analytics.logEvent(ProfileMessageClick.INSTANCE)
    viewModel.uiState.updateStateWith { copy(ctaLoading = true) }

    val channelId = viewModel.externalUserSendMessageHandler.createChannel(viewModel.userId)

    viewModel.uiState.updateStateWith { copy(ctaLoading = false) }

    channelId?.let {
        viewModel.sendEvent(NavigateChatChannel(it))
    }
}
