package app.chat7

/** Something the chat list view hands to its view model. */
sealed class ViewAction

/** A [ViewAction] the user starts (send, tap, feedback). */
sealed class ViewEvent : ViewAction()
