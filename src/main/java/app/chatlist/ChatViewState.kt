package app.chatlist

import app.challenges.ScreenMarker
import app.personalities.PersonalitiesViewState

/**
 * Screen state for the chat list; the handler copies it to rebuild personalities or hide the
 * banner.
 */
data class ChatViewState(
    val showDorreRelBanner: Boolean,
    val personalitiesViewState: PersonalitiesViewState,
    val chats: List<PersonalityChatUIModel>
) : ScreenMarker
