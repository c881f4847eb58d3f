/*
 * View-state event carrying the identifier of a chat channel to open.
 */
package app.language

public data class NavigateChatChannel(
    public val channelId: String,
) : AbstractViewState()
