package app.screen.session

import network.errors.Success
import network.errors.Failure
import reducers.StateReducer

/**
 * Adds the selected members to the channel and emits the outcome.
 */
class SubmitFriendRequest(
    val viewModel: ScreenViewModel,
    val cid: String,
    val memberIds: ArrayList<String>,
) {
    public suspend fun submit() {
        viewModel.updateState(StateReducer(21))
        // Any result other than Failure or Success throws, and the closing state update is
        // then skipped.
        when (val result = viewModel.streamRepository.addMembers(cid, memberIds)) {
            is Failure -> viewModel.emitEvent(ShowErrorEvent(DayKey.ADD_MEMBER_FAILED))
            is Success -> viewModel.emitEvent(NavigateBackEvent.instance)
            else -> throw NoWhenBranchMatchedException()
        }
        viewModel.updateState(StateReducer(22))
    }
}
