/*
 * Requests focus for the given field state and, when an input session exists, shows the software
 * keyboard.
 */
package app.datefield

import androidx.compose.ui.text.input.TextInputSession

internal class ClearFocusAction(private val self: DateFieldState, private val inputSession: TextInputSession?) :
    () -> Unit {
    override fun invoke() {
        self.focusRequester.requestFocus()
        inputSession?.showSoftwareKeyboard()
    }
}
