/*
 * Applies IME edit commands to the date fields. Deletions go through BackspaceHandler, and
 * committed text goes character by character through DigitInputHandler, each with a fresh
 * DateFieldUpdateScope over the same state. BackspaceHandler edits the three fields named by
 * order.fields, writes changed states back into the scope and commits only when hasChanges reports
 * an edit.
 */
package app.datefield

import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand

class DateFieldUpdater(private val self: DateFieldState2) : (List<EditCommand>) -> Unit {
    override fun invoke(events: List<EditCommand>) {
        // Commands are handled in the order received. Command types other than these two are
        // ignored.
        for (command in events) {
            if (command is DeleteSurroundingTextCommand) {
                BackspaceHandler(self).invoke(DateFieldUpdateScope(self))
            } else if (command is CommitTextCommand) {
                val addChar = command.annotatedString.text
                // Committing several characters at once feeds them in one at a time, so "12" runs
                // two digit inputs.
                for (i in 0..<addChar.length) {
                    val char = addChar[i]
                    DigitInputHandler(char, self).invoke(DateFieldUpdateScope(self))
                }
            }
        }
    }
}

// Backspace on an empty field clears the previous field's last digit and moves the focus there.
class BackspaceHandler(private val self: DateFieldState2) : (DateFieldUpdateScope) -> Unit {
    override fun invoke(scope: DateFieldUpdateScope) {
        val states = scope.states
        // Each of the three ordered fields must have an entry in scope.states, otherwise !!
        // throws.
        val first = states[self.order.fields[0]]!!
        val second = states[self.order.fields[1]]!!
        val third = states[self.order.fields[2]]!!
        val selected = self.selectedField
        val firstDigits = first.value
        if (selected == first.value.type) {
            if (!firstDigits.isEmpty) {
                firstDigits.clearLastDigit()
                states[firstDigits.type] = first
            }
        } else {
            val secondDigits = second.value
            if (selected == second.value.type) {
                if (!secondDigits.isEmpty) {
                    secondDigits.clearLastDigit()
                    states[secondDigits.type] = second
                } else {
                    // The first field loses its last digit only when it is full. Otherwise nothing
                    // changes and the focus stays where it is.
                    if (firstDigits.isFull) {
                        firstDigits.clearLastDigit()
                        states[firstDigits.type] = first
                    }
                    if (scope.hasChanges()) {
                        first.focusRequester.requestFocus()
                        scope.commit()
                        return
                    }
                }
            } else if (selected == third.value.type) {
                val thirdDigits = third.value
                if (!thirdDigits.isEmpty) {
                    thirdDigits.clearLastDigit()
                    states[thirdDigits.type] = third
                } else {
                    if (secondDigits.isFull) {
                        secondDigits.clearLastDigit()
                        states[secondDigits.type] = second
                    }
                    if (scope.hasChanges()) {
                        second.focusRequester.requestFocus()
                        scope.commit()
                        return
                    }
                }
            }
        }
        // This is reached with no change when the selected field is empty and nothing before it is
        // cleared, or when no field is selected. In those cases nothing is committed.
        if (scope.hasChanges()) {
            scope.commit()
        }
    }
}
