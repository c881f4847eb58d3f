package chat.channel

/** What starting a new chat resolved to: a channel to open, or no channel to create. */
sealed class ChannelResult

/** No new channel is made; the caller shows the new-chat screen instead. */
data object NoChannel : ChannelResult()
