/*
 * ActionEvent2 data class wrapping a single Stream chat User value.
 */
package app.chat.detail

import io.getstream.chat.android.models.User

data class OnBlockUser(val user: User) : ActionEvent2()
