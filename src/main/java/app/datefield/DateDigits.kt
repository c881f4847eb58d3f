/*
 * Holds a date field's digits as observable snapshot state, sized to type.span and filled from the
 * left. The derived properties recompute from the list on each access.
 */
package app.datefield

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

// A digit slot holding -1 is empty.
class DateDigits(val type: DateField, digits: List<Int>? = null) {
    internal val digits: SnapshotStateList<Int> =
        mutableStateListOf(*(digits ?: MutableList(type.span) { -1 }).toTypedArray())

    /**
     * Digits are combined left to right up to the first empty slot: [1, 2, -1, -1] gives 12, and
     * an all-empty list gives 0.
     */
    val value: Int
        get() {
            var number = 0
            for (i in digits) {
                if (i == -1) break
                number = number * 10 + i
            }
            return number
        }

    val isFull: Boolean
        get() = digits.all { it != -1 }

    val isEmpty: Boolean
        get() = digits.all { it == -1 }

    val inputLength: Int
        get() = digits.takeWhile { it != -1 }.size

    /**
     * Fills the first empty slot. On a full list nothing happens.
     */
    fun insertDigit(digit: Int) {
        val index = digits.indexOfFirst { it < 0 }
        if (index >= 0) setDigit(index, digit)
    }

    fun setDigit(index: Int, value: Int) {
        if (index in this.digits.indices) {
            this.digits[index] = value
        }
    }

    /**
     * Empties the rightmost filled slot. This is a no-op when all slots are empty.
     */
    fun clearLastDigit() {
        val index = this.digits.indexOfLast { it >= 0 }
        if (index >= 0) setDigit(index, -1)
    }
}
