/*
 * Tracks the selected field. Losing focus clears the selection only if this field still holds it,
 * keeping another field's newer selection.
 */
package app.datefield

import androidx.compose.ui.focus.FocusState

class FocusChangeHandler(private val self: DateFieldState2, private val field: DateField) :
    (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        if (focus.isFocused) self.selectedField = field
        else if (self.selectedField == field) {
            self.selectedField = null
        }
    }
}
