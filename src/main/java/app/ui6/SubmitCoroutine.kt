/*
 * Sends the given message items to the labels and mates currently selected in state, then closes
 * the screen and reports the outcome.
 */
package app.ui6

internal class SubmitCoroutine(private val viewModel:NewChatViewModel, private val items: List<String>) {
    suspend operator fun invoke() {
        viewModel.updateState { copy(isLoading = true) }
        // Both selections are read from the state snapshot taken when submission starts.
        val selectedLabels = viewModel.stateHolder.stateFlow.value.selectedMasterIds
        val selectedMateIds = viewModel.stateHolder.stateFlow.value.selectedChannels
        val sendResult = viewModel.sendMessageUseCase.invoke(
            labels = selectedLabels,
            mateIds = selectedMateIds,
            message = items
        )
        viewModel.updateState { copy(isLoading = false) }
        // Loading ends and the dismiss event goes out before the result is checked, on success and
        // on failure.
        viewModel.sendEvent(NewChatNavEvent.DismissEvent)
        if (sendResult.failureReasons.isEmpty()) {
            val channelId = sendResult.channelToNavigate
            // A null channel falls back to a success snackbar.
            if (channelId != null) {
                viewModel.sendEvent(NewChatNavEvent.OpenChannel(channelId))
            } else {
                viewModel.sendEvent(
                    NewChatNavEvent.ShowSnackBar(SnackBarType.SUCCESS)
                )
            }
        } else {
            viewModel.sendEvent(
                NewChatNavEvent.ShowSnackBar(SnackBarType.FAILURE)
            )
        }
    }
}
