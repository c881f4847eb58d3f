/*
 * Turns a tap into a callback event plus a ChatRepository call: modes 0 and 1 report
 * OnChatSettingsOpen, tagged title or avatar, then update the channel; other modes call dismiss,
 * then report OnUserAvatarClick.
 */
package app.chat.detail

import app.flow.ChatRepository
import chat.navigation.OnUserAvatarClick
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

// Mode 0 and 1 take a Channel (title or avatar tap), any other mode takes a User.
internal class ChatSettingsCallback(
    private val mode: Int,
    private val controller: ChatRepository,
    private val callback: (Any) -> Unit
) : (Any) -> Unit {

    /**
     * Fixes mode at 2, so instances built this way always use the User branch.
     */
    constructor(
        controller: ChatRepository,
        callback: (Any) -> Unit
    ) : this(2, controller, callback)

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // An unchecked cast: passing a non-Channel here throws ClassCastException.
                val channel = value as Channel
                callback(OnChatSettingsOpen(source = "title"))
                controller.updateChannel(channel)
            }
            1 -> {
                val channel = value as Channel
                callback(OnChatSettingsOpen(source = "avatar"))
                controller.updateChannel(channel)
            }
            else -> {
                val user = value as User
                controller.dismiss()
                callback(OnUserAvatarClick(user))
            }
        }
    }
}
