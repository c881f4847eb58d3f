package chats.tab

import chat.channel.NoChannel
import chat.channel.OpenChannel

/**
 * Asks the decision use case whether to open an existing channel or start a new chat.
 */
internal class ResolveNewChatDecision(
    private val viewModel: StreamChatsInTabViewModel
) {
    suspend fun resolve() {

        // Loading is raised before the call so repeat taps on the create icon are ignored
        // meanwhile.
        viewModel.updateState { it.copy(newGroupLoading = true) }

        try {
            when (
                val chatDecision = viewModel.getNewChatDecisionUseCase.invoke()
            ) {
                NoChannel -> {

                    viewModel.sendEvent(OpenNewChat)
                }

                is OpenChannel -> {

                    viewModel.sendEvent(
                        NavigateChatDetail(
                            cid = chatDecision.cid
                        )
                    )
                }

                // No decision: leave the screen as it is.
                null -> {}
            }
        } finally {
            // Reset runs after every decision branch, including when the use case throws.
            viewModel.updateState { it.copy(newGroupLoading = false) }
        }
    }
}
