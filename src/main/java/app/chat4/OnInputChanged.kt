package app.chat4

/** User changed the chat input field text. */
data class OnInputChanged(val text: String) : ScreenEvent()
