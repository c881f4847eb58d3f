/*
 * Flips the blocked flag for a one-to-one chat when the current MenuViewState has a channel. It
 * logs a block or unblock event, then passes the flipped flag and the first member's user id to
 * setMuted. Finally it emits ContentLayout.
 */
package chat.navigation

import app.chat.actions2.BlockUserEvent
import app.chat.actions2.EntryPoint
import app.chat.actions2.UnblockUserEvent
import app.chat.ui7.ChannelNameFormatter

// For 1:1 chats
internal class OneToOneChatRoutine(private val chatAction: ChatAction) {
    suspend fun run() {
        val channel = (chatAction.state.flow.value as MenuViewState).channel ?: return

        val isUserBlocked = (chatAction.state.flow.value as MenuViewState).isUserBlocked
        val block = !isUserBlocked

        if (!isUserBlocked) {
            chatAction.analytics.trackCustomAction(
                BlockUserEvent(EntryPoint.ONE_TO_ONE_CHAT)
            )
        } else {
            chatAction.analytics.trackCustomAction(
                UnblockUserEvent(EntryPoint.ONE_TO_ONE_CHAT)
            )
        }

        // With no members, setMuted is skipped, yet ContentLayout is still emitted.
        channel.members.map {
            ChannelNameFormatter.userId(it.user)
        }.firstOrNull()?.let {
            chatAction.routine.setMuted(block, it)
        }

        chatAction.emit(ContentLayout)
    }
}
