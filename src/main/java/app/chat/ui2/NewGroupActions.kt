package app.chat.ui2

/** Back while people are picked: the screen closes. */
data object AttachmentMediaUtils : AuthEvent()

/** Opens the username search. */
data object AttachmentPanelUtils : AuthEvent()

/** Closes the username search. */
data object ScreenUnit : AuthEvent()

/** Goes on from the picked people to naming the group. */
data object CompletionRequestData : AuthEvent()

/** Back from naming the group to the picked people. */
data object ChatViewModel4 : AuthEvent()

/** Creates the group with the name, image and people picked. */
data object ScreenObject : AuthEvent()
