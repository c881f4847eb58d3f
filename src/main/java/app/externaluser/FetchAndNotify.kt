package app.externaluser

import analytics.logEvent
import app.profile.wizard.ProfileMessageClick
import app.language.NavigateChatChannel
import app.state.StateReducer

suspend fun fetchAndNotify(viewModel: ExternalUserProfileViewModel) {
    viewModel.analytics.logEvent(ProfileMessageClick)
    // Applies the pre-request state before the channel call so the UI reflects work in progress.
    viewModel.uiState.updateStateWith(StateReducer(11))

    val channelId = viewModel.externalUserSendMessageHandler.createChannel(viewModel.userId)

    viewModel.uiState.updateStateWith(StateReducer(12))

    // A null channel id ends quietly with no navigation event.
    channelId?.let {
        viewModel.sendEvent(NavigateChatChannel(it))
    }
}
