/*
 * Holds the sheet's channel in one MutableStateFlow. updateChannel and dismiss are its only
 * writers, and collectors of channel see each change.
 */
package app.flow

import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The chat settings sheet of a Stream chat: the channel it shows, or null while it is closed.
 */
class ChatRepository {
    private val mutableChannel = MutableStateFlow<Channel?>(null)
    /**
     * This is a read-only view, so only this class can set the value; an equal value emits
     * nothing.
     */
    val channel: StateFlow<Channel?> = mutableChannel

    /** Opens the sheet on [channel]. */
    fun updateChannel(channel: Channel) {
        mutableChannel.value = channel
    }

    /** Closes the sheet. */
    fun dismiss() {
        mutableChannel.value = null
    }
}
