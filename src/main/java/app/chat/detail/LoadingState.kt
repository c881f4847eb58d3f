package app.chat.detail

/**
 * Action answered with the CardScope event.
 */
data object LoadingState : ActionEvent2()
