package app.chat.ui2

/** The keyboard closes (the screen clears its focus). */
data object CloseScreen : StateBase()

/** The screen is left. */
data object UiState : StateBase()

/** The user's friends could not be loaded. */
data object RetryAction : StateBase()

/** The group could not be created. */
data object ChatAction : StateBase()

/** The group was created. */
data object CardScope : StateBase()
