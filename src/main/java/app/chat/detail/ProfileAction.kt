package app.chat.detail

/**
 * Starts following the connected client's state into the view state.
 */
data object ProfileAction : ActionEvent2()
