/*
 * Menu screen state: whether the user is blocked, and the channel, which may be null. Equality
 * covers both fields.
 */
package chat.navigation

import app.challenges.ScreenMarker
import io.getstream.chat.android.models.Channel

/**
 * OneToOneChatRoutine reads both fields from its state flow and stops early when channel is null.
 */
class MenuViewState(
    val isUserBlocked: Boolean,
    val channel: Channel?,
) : ScreenMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuViewState) return false

        if (isUserBlocked != other.isUserBlocked) return false
        if (channel != other.channel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isUserBlocked.hashCode()
        // A null channel contributes 0, so two states with no channel and the same flag hash
        // alike.
        result = 31 * result + (channel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StreamChatMenuViewState(isUserBlocked=$isUserBlocked, channel=$channel)"
    }
}
