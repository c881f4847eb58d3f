package app.chatlist

/** The chat list page's state events are the ones of [PageStateBase]. */
typealias PageState = PageStateBase

/** What the chat list screen asks its view model to do. */
sealed class ChatListAction

/** Loads the user state and starts observing chats, personalities and besties. */
data object MarkReadAction : ChatListAction()

/** Sends the last loaded chats to the screen. */
data object EditMode : ChatListAction()

/** Un-hides the chat whose deletion was cancelled. */
data object HideDeleteConfirmation : ChatListAction()

/** Clears the history of the chat pending deletion. */
data object DeleteAction : ChatListAction()

/** Opens the LannoTor access point, or marks the flow as created. */
data object CheckLannoTorAccess : ChatListAction()
