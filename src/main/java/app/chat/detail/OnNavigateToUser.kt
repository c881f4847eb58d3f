package app.chat.detail

import io.getstream.chat.android.models.User

/**
 * ActionEvent2 data class wrapping a Stream chat User in streamUser.
 */
data class OnNavigateToUser(val streamUser: User) : ActionEvent2()
