/*
 * Mutes or unmutes a channel by fetching or creating the chat client from the holder's repository
 * and awaiting a single client call for the requested ToggleEvent.
 */
package app.chat.sync

import chatclient.ChatRepository
import io.SvgCloseable

class ChannelModeSyncAction(private val holder: SvgCloseable, private val mode: ToggleEvent) {
    suspend operator fun invoke() {
        // If the repository is not a ChatRepository, the cast throws ClassCastException before
        // either branch runs.
        val channel = (holder.chatRepository as ChatRepository).getOrInitChatClient()

        // Each branch runs its client call only when the client's current state needs it.
        when (mode) {
            ToggleEvent.MUTE -> {
                if (channel.n.l_2.B().d.value !is Im.D_2)
                    Hp.n_2(channel.k, Kl.p0_2(channel, null)).await()
            }
            ToggleEvent.UNMUTE -> {
                if (channel.n.l_2.B().d.value is Im.D_2)
                    Hp.n_2(channel.k, Kl.E_2(channel, null)).await()
            }
        }
    }
}
