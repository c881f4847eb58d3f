package app.ui.buttons

/** A dialog button: its label, what a tap does, and whether it is the dialog's main action. */
data class DialogButton(val text: String, val onClick: () -> Unit, val primary: Boolean = false)
