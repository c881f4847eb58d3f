package app.chat.detail

import io.getstream.chat.android.models.Message

/**
 * ActionEvent2 data class wrapping a single Stream chat Message value.
 */
data class OnFlagMessage(val message: Message) : ActionEvent2()
