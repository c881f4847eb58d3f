package chat.users

import io.getstream.chat.android.models.User

/**
 * The app's user id of a chat user: the chat client's users carry the master user id as their
 * id. No user gives an empty id.
 */
fun User?.toUserId(): String = this?.id.orEmpty()
