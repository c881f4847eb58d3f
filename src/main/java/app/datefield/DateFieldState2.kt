/*
 * Holds the editing state of a segmented date input. It keeps one DateFieldState for each field in
 * the date range's selected-day list, the field that currently has focus, and a derived flag that
 * says whether the entry is complete. Hardware key presses on the selected field become either
 * digit entry or a one-character delete, and fieldText renders the digits entered so far in a
 * field.
 */
package app.datefield

import android.view.KeyEvent
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import app.chat.format.ActionInvoker
import app.chat.ui7.ChatUiKt
import compose.ComposerUtils
import compose.DerivedValue
import compose.MutableValue
import focus.FocusRequest
import input.CarouselItemBase
import input.KeyCodes
import snapshot.StateMap

class DateFieldState2(
    val format: DateRange,
    val fieldStates: StateMap<DateField, DateDigits>,
    val onValueChanged: Function1<Any, Unit>
) {
    val fields: StateMap<DateField, DateFieldState>
    var pending: Boolean = false
    val selectedFieldState: MutableValue<DateField?>
    val completeState: DerivedValue<Boolean>

    init {
        val selectedDayList = format.getSelectedDayList()
        val destination = ArrayList<Pair<DateField, DateFieldState>>(selectedDayList.size)
        val iterator = selectedDayList.iterator()
        while (iterator.hasNext()) {
            val dateField = iterator.next()
            // A field with no saved digits starts from a fresh DateDigits, so every listed field
            // gets an entry.
            val dateDigits = fieldStates[dateField] ?: DateDigits(dateField)
            destination.add(Pair(dateField, DateFieldState(dateDigits, FocusRequest(), false)))
        }
        fields = ComposerUtils.stateMapOf(*destination.toTypedArray())
        selectedFieldState = ComposerUtils.stateOf(null)
        completeState = ComposerUtils.derivedOf(ActionInvoker(this, 29))
    }

    fun getSelectedField(): DateField? {
        return this.selectedFieldState.value
    }

    fun getComplete(): Boolean {
        return this.completeState.value
    }

    fun onKeyEvent(keyEvent: KeyEvent) {
        if (CarouselItemBase.eventType(keyEvent) == 2) {
            val currentEntry = this.fields[this.getSelectedField()]
            if (currentEntry?.value != null) {
                // The key code is packed into a long and its upper 32 bits are taken back, giving
                // the value that is compared with the digit range.
                val keyCode = (ChatUiKt.packSizeToLong(keyEvent.keyCode) shr 32).toInt()
                // Key codes 7 to 16 are the digit keys 0 to 9.
                if (7 <= keyCode && keyCode < 17) {
                    val c = keyEvent.unicodeChar.toChar()
                    // The typed character is handed to the segment handler together with a
                    // validator for this state; for example, key code 12 yields '5'.
                    SegmentKeyHandler(c, this).invoke(DateFieldValidator(this))
                    return
                }
                if (KeyCodes.matches(ChatUiKt.packSizeToLong(keyEvent.keyCode), KeyCodes.backspace)) {
                    // Backspace goes through the edit-command updater as a one-character delete,
                    // as the keyboard's own backspace does.
                    DateFieldUpdater(this).invoke(listOf(DeleteSurroundingTextCommand(1, 0)))
                }
            }
        }
    }

    /**
     * Joins only the non-negative digits, skipping empty slots, so digits [1, 9, -1, -1] give
     * "19". The field must be present in fields, or the !! throws.
     */
    fun fieldText(dateField: DateField): String {
        val collection = ArrayList<Int>()
        val iterator = this.fields[dateField]!!.value.digits.listIterator()
        while (iterator.hasNext()) {
            val digit = iterator.next()
            if (digit >= 0) {
                collection.add(digit)
            }
        }
        return collection.joinToString("")
    }
}
