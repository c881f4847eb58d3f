package app.chat.detail

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

/**
 * ActionEvent2 pairing a loaded Channel with a current User that may be null.
 */
data class OnChannelLoaded(val channel: Channel, val currentUser: User?) : ActionEvent2()
