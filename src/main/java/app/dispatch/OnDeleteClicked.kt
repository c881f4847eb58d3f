package app.dispatch

/**
 * Data class, so two instances holding equal lists compare equal.
 */
data class OnDeleteClicked(val message: List<*>) : ChatAction()
