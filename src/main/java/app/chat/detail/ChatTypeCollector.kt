package app.chat.detail

import app.chat.actions2.BlockUserEvent
import app.chat.actions2.EntryPoint
import app.chat.actions2.UnblockUserEvent
import app.chat.ui7.ChannelNameFormatter
import io.getstream.chat.android.models.User

class ChatTypeCollector(
    private val isGroup: Boolean,
    private val viewModel: StreamChatDetailViewModel,
    private val user: User,
) {
    suspend fun collect() {
        // Group chats are tracked as a block event and direct chats as an unblock event.
        val action = if (isGroup) {
            BlockUserEvent(entryPoint = EntryPoint.CHAT_MESSAGE)
        } else {
            UnblockUserEvent(entryPoint = EntryPoint.CHAT_MESSAGE)
        }
        viewModel.analytics.track(action)
        // The channel id is derived from the user, not from the group flag.
        val channelId = ChannelNameFormatter.channelNameFor(user)
        // Runs after tracking, so the analytics event is recorded even if resolution fails.
        viewModel.blockUserUseCase.resolveChatType(isGroup, channelId)
    }
}
