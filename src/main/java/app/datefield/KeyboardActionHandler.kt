/*
 * Carries out a keyboard action for a text field. A configured onDone or onSearch callback runs
 * with this handler as its scope. Without a callback, some action values move or clear focus
 * through the focus manager instead.
 */
package app.datefield

import app.screen.ImeActionScope
import app.screen.ImeActions
import focus.ChipHost
import focus.FocusNode
import ime.ScrollEvent

class KeyboardActionHandler(
    keyboardActions: ImeActions,
    focusManager: ChipHost
) : ImeActionScope {
    val keyboardActions: ImeActions
    val focusManager: ChipHost

    init {
        this.keyboardActions = keyboardActions
        this.focusManager = focusManager
    }

    fun runAction(imeAction: ScrollEvent) {
        val i = imeAction.value
        val function1 = if (i == 7) {
            keyboardActions.onDone
        } else if (i == 2 || i == 6 || i == 5) {
            null
        } else if (i == 3) {
            keyboardActions.onSearch
        } else if (i == 4 || i == 1 || i == 0) {
            null
        } else {
            // Any value outside 0 to 7 is rejected here.
            throw IllegalStateException("invalid ImeAction")
        }
        // A supplied callback replaces the default focus handling, so value 7 with onDone set
        // never clears focus.
        if (function1 != null) {
            function1.invoke(this)
            return
        }
        if (i == 6) {
            (focusManager as FocusNode).moveFocus(1)
            return
        }
        if (i == 5) {
            (focusManager as FocusNode).moveFocus(2)
            return
        }
        if (i == 7) {
            ChipHost.clearFocus(focusManager)
        }
    }
}
