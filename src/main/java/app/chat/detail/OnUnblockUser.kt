package app.chat.detail

import io.getstream.chat.android.models.User

/**
 * ActionEvent2 data class wrapping one Stream chat User, shaped like OnBlockUser.
 */
data class OnUnblockUser(val user: User) : ActionEvent2()
