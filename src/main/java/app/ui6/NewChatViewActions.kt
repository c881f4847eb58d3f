package app.ui6

/**
 * Actions the new-chat screen sends to its view model (OnCreate, OnQueryChanged, SelectChannel,
 * OnSendMessage, Close, OnShare, PlaybackMonitor, ContentLayout).
 */
sealed class NewChatViewActions

/** Sent when the screen is closed. */
data object Close : NewChatViewActions()

/** Sent when the picked recipients are confirmed: the messages to share go to each of them. */
data object OnShare : NewChatViewActions()

/** Sent on the new group tap. */
data object PlaybackMonitor : NewChatViewActions()

/** Sent to make a new group chat at once. */
data object ContentLayout : NewChatViewActions()
