/*
 * Immutable snapshot of the chat detail screen; the view model changes it only by copy and emits
 * each new value through its state store.
 */
package app.chat.detail

import app.challenges.ScreenMarker
import app.theme3.ThemeMode
import chat.state2.ClientState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

data class StreamChatDetailViewState(
    val clientState: ClientState,
    val themeMode: ThemeMode,
    val channelId: String?,
    val userToAcceptOrBlock: User?,
    val isOneToOne: Boolean,
    val channel: Channel,
    val bottomSection: DateField,
) : ScreenMarker
