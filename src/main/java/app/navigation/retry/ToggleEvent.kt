package app.navigation.retry

/** Saves the selected style (signed-up users only). */
object ToggleEvent : ViewModelEvent()

/** Closes the screen. */
object ConfirmEvent : ViewModelEvent()
