/*
 * Holds the chat list screen's flags, search, highlight, tooltip and audio state together as one
 * immutable value.
 */
package app.chat7

import app.challenges.ScreenMarker
import app.popup.Tooltip
import chat.AudioState
import chat.ChatListSearchState

/**
 * Instances compare by value, and copy() changes single fields; iceBreakers is a star-projected
 * list, so its element type is unknown here.
 */
data class ChatListViewState(
    val enableMessagingActions: Boolean,
    val enableFavoriteActions: Boolean,
    val enableTextToSpeech: Boolean,
    val iceBreakers: List<*>,
    val hasUnreadMessages: Boolean,
    val searchState: ChatListSearchState,
    val highLightMessageId: Long?,
    val showIcebreakers: Boolean,
    val icebreakerTooltip: Tooltip?,
    val showLannoTorWelcome: Boolean,
    val audioState: AudioState,
) : ScreenMarker
