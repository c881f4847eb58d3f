package app.chat.detail

import app.chat.actions2.BlockUser
import app.chat.actions2.EntryPoint
import app.chat.actions2.UnBlockUser
import chat.users.toUserId
import io.getstream.chat.android.models.User
import tracking.track

class ChatTypeCollector(
    private val block: Boolean,
    private val viewModel: StreamChatDetailViewModel,
    private val user: User,
) {
    suspend fun collect() {
        // A block is tracked as a block event and an unblock as an unblock event.
        val action = if (block) {
            BlockUser(entryPoint = EntryPoint.CHAT_MESSAGE)
        } else {
            UnBlockUser(entryPoint = EntryPoint.CHAT_MESSAGE)
        }
        viewModel.analytics.track(action)
        val userId = user.toUserId()
        // Runs after tracking, so the analytics event is recorded even if the block fails.
        viewModel.blockUserUseCase.setUserBlocked(block, userId)
    }
}
