/*
 * Applies one typed character to an `AppSnapshot`. Non-digits are ignored, and a digit goes into
 * the segment that currently has focus. Once the first or second segment is full, focus jumps to
 * the next segment that is not full, provided the snapshot `isValid`. A valid snapshot is
 * published once per call.
 */
package app.datefield

/**
 * Handles digit entry for the segment that has active focus.
 */
class SegmentKeyHandler(
    val digit: Char,
    val state: DateFieldState,
) : (AppSnapshot) -> Unit {
    override fun invoke(snapshot: AppSnapshot) {
        // Non-digit characters leave the snapshot untouched.
        if (!digit.isDigit()) return
        with(snapshot) {
            // The three slots are the positions in the format's order, not necessarily day, month
            // and year. `!!` throws if any listed field is missing from the snapshot.
            val daySlot = fields[state.format.selectedDayList[0]]!!
            val monthSlot = fields[state.format.selectedDayList[1]]!!
            val yearSlot = fields[state.format.selectedDayList[2]]!!
            val digitOrdinal = digit.digitToInt()
            // If the focused field matches none of the slots, only the final validity check runs.
            when (state.focusedField) {
                daySlot.digits.type -> {
                    val digits = daySlot.digits
                    // The segment is already full, so this digit is dropped. Focus moves to the
                    // second segment, or to the third if the second is full.
                    if (digits.isFull) {
                        if (!monthSlot.digits.isFull) {
                            if (isValid) {
                                monthSlot.focusRequester.requestFocus()
                                publish()
                                return
                            }
                        } else if (!yearSlot.digits.isFull) {
                            if (isValid) {
                                yearSlot.focusRequester.requestFocus()
                                publish()
                                return
                            }
                        }
                    } else {
                        digits.insertDigit(digitOrdinal)
                        // Stores the slot back into the snapshot map under its own type key.
                        fields[digits.type] = daySlot
                        // The digit just filled the segment. Each advancing branch returns right
                        // after publishing, which prevents a second `publish` at the end.
                        if (digits.isFull) {
                            if (!monthSlot.digits.isFull) {
                                if (isValid) {
                                    monthSlot.focusRequester.requestFocus()
                                    publish()
                                    return
                                }
                            } else if (!yearSlot.digits.isFull) {
                                if (isValid) {
                                    yearSlot.focusRequester.requestFocus()
                                    publish()
                                    return
                                }
                            }
                        }
                    }
                }
                monthSlot.digits.type -> {
                    val digits = monthSlot.digits
                    if (digits.isFull) {
                        if (!yearSlot.digits.isFull) {
                            if (isValid) {
                                yearSlot.focusRequester.requestFocus()
                                publish()
                                return
                            }
                        }
                    } else {
                        digits.insertDigit(digitOrdinal)
                        fields[digits.type] = monthSlot
                        // Advances only when the segment just filled, the last segment still has
                        // room and the snapshot is valid.
                        if (digits.isFull && !yearSlot.digits.isFull && isValid) {
                            yearSlot.focusRequester.requestFocus()
                            publish()
                            return
                        }
                    }
                }
                yearSlot.digits.type -> {
                    val digits = yearSlot.digits
                    // A full last segment ignores further digits, and focus stays where it is.
                    if (!digits.isFull) {
                        digits.insertDigit(digitOrdinal)
                        fields[digits.type] = yearSlot
                    }
                }
            }
            // Reached after a digit that fills nothing or after an invalid advance. A digit may
            // already be inserted even when nothing is published.
            if (isValid) publish()
        }
    }
}
