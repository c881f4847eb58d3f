/*
 * Bundles the chat list flags and state; searchState, highLightMessageId and showIcebreakers have
 * no defaults, so every caller must supply them.
 */
package chat

import app.popup.Tooltip

public data class ChatListOptions(
    val enableMessagingActions: Boolean = true,
    val enableFavoriteActions: Boolean = true,
    val enableTextToSpeech: Boolean = false,
    val searchState: ChatListSearchState,
    val highLightMessageId: Long?,
    val showIcebreakers: Boolean,
    val icebreakerTooltip: Tooltip? = null,
    val showLannoTorWelcome: Boolean = false,
)
