/*
 * Passes each native key event to the state and returns false, leaving the event unconsumed.
 */
package app.datefield

import androidx.compose.ui.input.key.KeyEvent

class KeyEventHandler(private val self: DateFieldState2) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        self.handleKeyEvent(event.nativeKeyEvent)
        return false
    }
}
