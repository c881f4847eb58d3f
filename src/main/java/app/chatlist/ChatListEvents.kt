/*
 * Declares the chat list's one-off events as PageState subtypes. The data classes carry a result,
 * while the objects only signal which custom bestie screen to open.
 */
package app.chatlist

import app.message.ChatView

/**
 * One-off event with the user's custom bestie access: [isLannoTorFlow] is true when the custom
 * bestie creation is open to the user, so the screen offers it.
 */
data class LannoTorAccessChecked(val isLannoTorFlow: Boolean) : PageState()

/** One-off event with the chats the screen lets the user edit (delete), newest first. */
data class ChatsForEdit(val chats: List<ChatView>) : PageState()

/** One-off events of the custom bestie entry: a guest's signup modal, the creation, or its limit modal. */
data object OpenLannoTorSignupModal : PageState()
data object OpenLannoTorCreation : PageState()
data object OpenLannoTorCreationModal : PageState()
