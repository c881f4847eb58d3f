/*
 * Checks whether a day, month and year entry, possibly still partly typed, can still become a date
 * inside format.startDate..format.endDate, and reports complete dates back to the owning state.
 * DateFieldValidator takes copies of the three field states from a DateFieldState2. isValid reads
 * those copies and branches on which unit is selected, narrowing the allowed range from whatever
 * the other two fields already hold. publish writes the copies back into the state and calls
 * onValueChanged only when the entry moves between complete and incomplete. Edits made to fields
 * reach the state only through publish.
 */
package app.datefield

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.util.Locale

/**
 * Wraps one DateFieldState2 and reads its selectedField and format directly. It reads the field
 * values from its own copies in fields, so isValid sees edits that have not been published yet.
 */
internal class DateFieldValidator(val state: DateFieldState2) {

    // Works on copies of the field states; publish() writes them back
    val fields = state.fields.toMap().mapValues { (_, cardState) ->
        DateFieldState(
            value = cardState.value.copy(),
            focusRequester = cardState.focusRequester,
            isFocused = cardState.isFocused
        )
    }.toMutableMap()

    /**
     * Returns whether the current input is acceptable. When all three fields are full, it checks
     * the exact date against the range. Otherwise it runs the checks for the selected unit, using
     * the tens digit (value / 10) of the range's months and days when the neighbouring field holds
     * only one digit. The fields map must contain DayUnit, MonthUnit and YearUnit, and a field
     * must be selected, or the !! calls throw NullPointerException.
     */
    fun isValid(): Boolean {
        val selected = state.selectedField!!
        val focusedDay = fields[DayUnit]!!.value
        val focusedMonth = fields[MonthUnit]!!.value
        val focusedYear = fields[YearUnit]!!.value
        val format = state.format
        // A complete entry skips all the per-unit rules and is judged only as a real calendar date
        // within the inclusive range.
        if (focusedDay.isFull() && focusedMonth.isFull() && focusedYear.isFull()) {
            val pickedDate = try {
                // The date is built at midnight. For example, 2023-02-30 makes LocalDateTime.of
                // throw DateTimeException, which is reported as invalid.
                LocalDateTime.of(focusedYear.value, focusedMonth.value, focusedDay.value, 0, 0)
            } catch (_: DateTimeException) {
                return false
            }
            // Both bounds are inclusive, but the comparison is against full LocalDateTime values.
            // A startDate whose time is after midnight therefore excludes its own day, while an
            // endDate with a later time still includes its day.
            return (pickedDate <= format.endDate) && (pickedDate >= format.startDate)
        }
        when (selected) {
            YearUnit -> {
                if (focusedYear.isEmpty()) return true
                // The year digits must first pass matchesDate against the format before any
                // narrowing by month or day is tried.
                if (!matchesDate(focusedYear.value, focusedYear.digits.toIntArray(), format)) return false
                // With month and day both known, the usable years shrink by one at each end when
                // that month and day fall before the start date or after the end date. For
                // example, with range 2020-06-15..2025-03-10 and entry 04/20, month 4 < 6 gives
                // minYear 2021 and 4 > 3 gives maxYear 2024.
                if (focusedMonth.isFull() && focusedDay.isFull()) {
                    var minYear = format.startDate.year
                    var maxYear = format.endDate.year
                    // A month strictly between the start month and the end month returns true
                    // here, without calling matchesPattern on the year digits.
                    if (focusedMonth.value > format.startDate.monthValue &&
                        focusedMonth.value < format.endDate.monthValue
                    ) return true
                    if (focusedMonth.value < format.startDate.monthValue) minYear += 1
                    if (focusedMonth.value > format.endDate.monthValue) maxYear -= 1
                    // Takes days into account to further minimize valid year range when month == min or max month
                    if (focusedMonth.value == format.startDate.monthValue &&
                        focusedDay.value < format.startDate.dayOfMonth
                    ) minYear += 1
                    if (focusedMonth.value == format.endDate.monthValue &&
                        focusedDay.value > format.endDate.dayOfMonth
                    ) maxYear -= 1

                    // matchesPattern receives the typed year digits, the year value and the
                    // narrowed bounds, and its result is the answer for this case.
                    return matchesPattern(
                        currentMonthFormatted = focusedYear.digits.toIntArray(),
                        previousValue = focusedYear.value,
                        lowerBound = minYear,
                        upperBound = maxYear
                    )
                } else if (focusedMonth.isFull()) {
                    // With only the month full, the same one-year narrowing is applied. Day limits
                    // are used only once at least one day digit is present, because a day value is
                    // compared only when focusedDay is not empty.
                    var minYear = format.startDate.year
                    var maxYear = format.endDate.year
                    if (focusedMonth.value < format.startDate.monthValue) minYear += 1
                    if (focusedMonth.value > format.endDate.monthValue) maxYear -= 1
                    if (!focusedDay.isEmpty()) {
                        if (focusedMonth.value == format.startDate.monthValue &&
                            focusedDay.value < format.startDate.dayOfMonth
                        ) minYear += 1
                        if (focusedMonth.value == format.endDate.monthValue &&
                            focusedDay.value > format.endDate.dayOfMonth
                        ) maxYear -= 1
                    }
                    return matchesPattern(
                        currentMonthFormatted = focusedYear.digits.toIntArray(),
                        previousValue = focusedYear.value,
                        lowerBound = minYear,
                        upperBound = maxYear
                    )
                } else if (focusedMonth.inputLength in 1..1) {
                    // A single typed month digit is compared with the tens digit of the range's
                    // months. For example, with a start month of 11, 11 / 10 = 1, so a typed 0
                    // cannot be in the start year and minYear rises by one.
                    var minYear = format.startDate.year
                    var maxYear = format.endDate.year
                    if (focusedMonth.value < format.startDate.monthValue / 10) minYear += 1
                    if (focusedMonth.value > format.endDate.monthValue / 10) maxYear -= 1
                    return matchesPattern(
                        currentMonthFormatted = focusedYear.digits.toIntArray(),
                        previousValue = focusedYear.value,
                        lowerBound = minYear,
                        upperBound = maxYear
                    )
                } else return matchesDate(focusedYear.value, focusedYear.digits.toIntArray(), format)
            }

            MonthUnit -> {
                // The allowed month range comes from format.selectedDays. When it has no MonthUnit
                // entry, the fallback BoundedInt(0, 0) is used.
                val validMonthRange = format.selectedDays[MonthUnit] ?: BoundedInt(0, 0)
                val selectedMonth = focusedMonth.value
                // A full month outside validMonthRange is rejected before any day or year logic
                // runs.
                if (focusedMonth.isFull()) {
                    if ((selectedMonth > validMonthRange.upper) || (selectedMonth < validMonthRange.lower)) {
                        return false
                    }
                    if (focusedDay.isFull()) {
                        if (focusedYear.isFull()) {
                            // With the whole date typed, it is formatted as yyyy-MM-dd in
                            // Locale.US so that digit formatting does not depend on the device
                            // locale.
                            val formatted = String.format(
                                Locale.US, "%04d-%02d-%02d", focusedYear.value, selectedMonth, focusedDay.value
                            )
                            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            // Non-lenient parsing makes impossible dates such as 2023-02-29 throw
                            // ParseException instead of rolling over into March, while 2024-02-29
                            // parses.
                            dateFormat.isLenient = false
                            try {
                                dateFormat.parse(formatted)
                            } catch (_: ParseException) {
                                return false
                            }
                        } else {
                            // Without a full year, the day is checked only against asDaysInMonth
                            // of the selected month.
                            if (focusedDay.value > selectedMonth.asDaysInMonth()) return false
                        }
                    } else {
                        // When the day is not full, its value is compared against 3: February
                        // rejects 3 and above, and other months reject only values above 3.
                        if (focusedMonth.value == 2) {
                            if (focusedDay.value >= 3) {
                                return false
                            }
                        } else {
                            if (focusedDay.value > 3) return false
                        }
                    }

                } else if (focusedMonth.value > 1) return false
                // pickerMaxDate holds the start date and pickerMinDate holds the end date, so
                // Period.between measures from start to end, and the extra month and day checks
                // run only when that span is under one whole year.
                val pickerMaxDate = format.startDate.toLocalDate()
                val pickerMinDate = format.endDate.toLocalDate()
                var isCorrectPatternIncludingDayMonth: Boolean
                // For example, 2023-11-20..2024-02-10 is 0 years, so the checks below apply. A
                // span of a year or more leaves every month possible and sets the flag to true at
                // the else branch.
                if ((Period.between(pickerMaxDate, pickerMinDate).years < 1)) {
                    if (focusedMonth.isFull()) {
                        isCorrectPatternIncludingDayMonth = if (focusedDay.isFull()) {
                            // A full month equal to the start month cannot take a day before the
                            // start day, and a full month equal to the end month cannot take a day
                            // after the end day.
                            if (focusedMonth.value == format.startDate.monthValue &&
                                focusedDay.value < format.startDate.dayOfMonth
                            ) false else if (focusedMonth.value == format.endDate.monthValue &&
                                focusedDay.value > format.endDate.dayOfMonth
                            ) false else true
                        } else {
                            // A day of one digit is compared by tens: with a start of the 25th, a
                            // typed 1 is below 25 / 10 = 2 and fails in the start month.
                            if (focusedDay.inputLength != 1) {
                                true
                            } else if (focusedMonth.value == format.startDate.monthValue &&
                                focusedDay.value < format.startDate.dayOfMonth / 10
                            ) false else if (focusedMonth.value == format.endDate.monthValue &&
                                focusedDay.value > format.endDate.dayOfMonth / 10
                            ) false else true
                        }

                        // When the range crosses a year boundary, the months after the end month
                        // and before the start month never occur. For example, for Nov 2023..Feb
                        // 2024, months 3 through 10 fail, since 2 + 1 <= m < 11.
                        if (format.startDate.year != format.endDate.year) {
                            if (format.endDate.monthValue + 1 <= selectedMonth && selectedMonth < format.startDate.monthValue) {
                                isCorrectPatternIncludingDayMonth = false
                            }
                        } else {
                            // Within a single calendar year, the month must lie between the start
                            // month and the end month, inclusive.
                            if (format.startDate.monthValue <= selectedMonth && selectedMonth <= format.endDate.monthValue) {
                                (isCorrectPatternIncludingDayMonth)
                            } else {
                                isCorrectPatternIncludingDayMonth = false
                            }
                        }

                    } else {
                        // With one month digit typed, the day is checked against the start day
                        // only when the start month is 9 or 12, and against the end day only when
                        // the end month is 10 or 1, matching the typed digit against month / 10.
                        isCorrectPatternIncludingDayMonth = if (focusedDay.isFull()) {
                            if ((focusedMonth.value == format.startDate.monthValue / 10) &&
                                ((format.startDate.monthValue == 9) || (format.startDate.monthValue == 12)) &&
                                (focusedDay.value < format.startDate.dayOfMonth)
                            ) false else if ((focusedMonth.value == format.endDate.monthValue / 10) &&
                                ((format.endDate.monthValue == 10) || (format.endDate.monthValue == 1)) &&
                                (focusedDay.value > format.endDate.dayOfMonth)
                            ) false else true
                        } else {
                            if (focusedDay.inputLength != 1) {
                                true
                            } else if ((focusedMonth.value == format.startDate.monthValue / 10) &&
                                ((format.startDate.monthValue == 9) || (format.startDate.monthValue == 12)) &&
                                (focusedDay.value < format.startDate.dayOfMonth / 10)
                            ) false else if ((focusedMonth.value == format.endDate.monthValue / 10) &&
                                ((format.endDate.monthValue == 1) || (format.endDate.monthValue == 10)) &&
                                (focusedDay.value > format.endDate.dayOfMonth / 10)
                            ) false else true
                        }

                        if (format.startDate.year != format.endDate.year) {
                            (isCorrectPatternIncludingDayMonth)
                        } else {
                            // In a single-year range, a one-digit month must lie between the tens
                            // digits of the start and end months.
                            if (format.startDate.monthValue / 10 <= selectedMonth && selectedMonth <= format.endDate.monthValue / 10) {
                                (isCorrectPatternIncludingDayMonth)
                            } else {
                                isCorrectPatternIncludingDayMonth = false
                            }
                        }

                    }
                } else {
                    isCorrectPatternIncludingDayMonth = true
                }
                // Once the month and day pattern passes, an empty year accepts the input. The
                // checks below repeat the boundary tests for the start year and the end year only.
                if (isCorrectPatternIncludingDayMonth) {
                    if (focusedYear.isEmpty()) return true
                    var isCorrectPatternIncludingAll = true
                    var selectedYear = focusedYear.value
                    // A partly typed year is padded to compare it with the end or start year
                    if (!focusedYear.isFull()) {
                        // If neither padded form equals a boundary year, the method returns true
                        // at once and skips the year-specific checks.
                        selectedYear = if (focusedYear.value.padWithDigit(0) == format.endDate.year) {
                            focusedYear.value.padWithDigit(0)
                        } else {
                            if (focusedYear.value.padWithDigit(9) == format.startDate.year) {
                                focusedYear.value.padWithDigit(9)
                            } else {
                                return true
                            }
                        }
                    }
                    isCorrectPatternIncludingAll = if (focusedMonth.isFull()) {
                        // In February, a day whose first digit is above 2 fails whatever the year.
                        if ((focusedMonth.value == 2) && focusedDay.digits[0] > 2) {
                            false
                        } else if ((selectedYear == format.startDate.year) &&
                            (selectedMonth < format.startDate.monthValue)
                        ) {
                            false
                        } else if ((selectedYear == format.endDate.year) &&
                            (selectedMonth > format.endDate.monthValue)
                        ) {
                            false
                        } else if (focusedDay.isFull() &&
                            (selectedYear == format.startDate.year) &&
                            (selectedMonth == format.startDate.monthValue) &&
                            (focusedDay.value < format.startDate.dayOfMonth)
                        ) {
                            false
                        } else if (focusedDay.isFull() &&
                            (selectedYear == format.endDate.year) &&
                            (selectedMonth == format.endDate.monthValue) &&
                            (focusedDay.value > format.endDate.dayOfMonth)
                        ) {
                            false
                        } else if ((focusedDay.inputLength == 1) &&
                            (selectedYear == format.startDate.year) &&
                            (selectedMonth == format.startDate.monthValue) &&
                            (focusedDay.value < format.startDate.dayOfMonth / 10)
                        ) {
                            false
                        } else if ((focusedDay.inputLength == 1) &&
                            (selectedYear == format.endDate.year) &&
                            (selectedMonth == format.endDate.monthValue) &&
                            (focusedDay.value > format.endDate.dayOfMonth / 10)
                        ) {
                            false
                        } else {
                            true
                        }
                    } else {
                        // A one-digit month is compared with the tens digit of the start and end
                        // months, and the day checks apply only for start months 9 or 12 and end
                        // months 1 or 10, as in the range checks above.
                        if ((selectedYear == format.startDate.year) &&
                            (selectedMonth < format.startDate.monthValue / 10)
                        ) {
                            false
                        } else if ((selectedYear == format.endDate.year) &&
                            (selectedMonth > format.endDate.monthValue / 10)
                        ) {
                            false
                        } else if (focusedDay.isFull() &&
                            (selectedYear == format.startDate.year) &&
                            (selectedMonth == format.startDate.monthValue / 10) &&
                            ((format.startDate.monthValue == 9) || (format.startDate.monthValue == 12)) &&
                            (focusedDay.value < format.startDate.dayOfMonth)
                        ) {
                            false
                        } else if (focusedDay.isFull() &&
                            (selectedYear == format.endDate.year) &&
                            (selectedMonth == format.endDate.monthValue / 10) &&
                            ((format.endDate.monthValue == 1) || (format.endDate.monthValue == 10)) &&
                            (focusedDay.value > format.endDate.dayOfMonth)
                        ) {
                            false
                        } else if ((focusedDay.inputLength == 1) &&
                            (selectedYear == format.startDate.year) &&
                            (selectedMonth == format.startDate.monthValue / 10) &&
                            ((format.startDate.monthValue == 9) || (format.startDate.monthValue == 12)) &&
                            (focusedDay.value < format.startDate.dayOfMonth / 10)
                        ) {
                            false
                        } else if ((focusedDay.inputLength == 1) &&
                            (selectedYear == format.endDate.year) &&
                            (selectedMonth == format.endDate.monthValue / 10) &&
                            ((format.endDate.monthValue == 1) || (format.endDate.monthValue == 10)) &&
                            (focusedDay.value > format.endDate.dayOfMonth / 10)
                        ) {
                            false
                        } else {
                            true
                        }
                    }
                    return isCorrectPatternIncludingAll
                } else return false
            }

            DayUnit -> {
                // While the day is partial, a first digit above 3 cannot start any day. February
                // (a full month of 2) also rejects a first digit above 2.
                if (!focusedDay.isFull() && focusedDay.digits[0] > 3) return false
                if (focusedMonth.isFull() && focusedMonth.value == 2) {
                    if (focusedDay.digits[0] > 2) {
                        return false
                    }
                }
                // A full day of 00 is rejected. A partial day with value 0 still passes here.
                if (focusedDay.value == 0 && focusedDay.isFull()) return false
                val selectedDay = focusedDay.value

                val isFebruary = focusedMonth.value == 2
                // Days 0 to 28 fit every month. Days above 28 go through the leap-year and
                // month-length rules below.
                if (selectedDay !in 0..28) {
                    // The Gregorian rule is applied, so 2024 and 2000 are leap years and 1900 is
                    // not. An incomplete year counts as possibly leap, so 29 is not ruled out yet.
                    val isLeapYear = selectedDay == 29 &&
                            ((focusedYear.value % 4 == 0) && (focusedYear.value % 100 != 0) ||
                                    (focusedYear.value % 400 == 0) ||
                                    !focusedYear.isFull())
                    if (!isLeapYear) {
                        // Outside the leap case, 29 and 30 pass unless the month is a full
                        // February, and 31 passes only for months 1, 3, 5, 7, 8, 10, 12 or an
                        // incomplete month. For example, 30 with month 02 fails, 31 with month 04
                        // fails, and a full 35 matches neither case and fails.
                        if (!((selectedDay == 29 || selectedDay == 30) && !(isFebruary &&
                                    focusedMonth.isFull())) &&
                            !(selectedDay == 31 &&
                                    (focusedMonth.value in listOf(1, 3, 5, 7, 8, 10, 12) ||
                                            !focusedMonth.isFull()))
                        ) {
                            return false
                        }
                    }
                }

                var isCorrectPatternIncludingDayMonth: Boolean
                // The detailed range checks run only when the start and end dates are at most one
                // calendar year apart. Otherwise every day passes this stage.
                if (format.endDate.year - format.startDate.year <= 1) {
                    if (focusedDay.isFull()) {
                        // A full day passes this gate if it is within asDaysInMonth of either the
                        // start month or the end month.
                        if ((focusedDay.value <= format.startDate.monthValue.asDaysInMonth()) || (focusedDay.value <= format.endDate.monthValue.asDaysInMonth())) {
                            if (focusedMonth.isFull()) {
                                isCorrectPatternIncludingDayMonth =
                                    if (focusedMonth.value == format.startDate.monthValue &&
                                        focusedDay.value < format.startDate.dayOfMonth
                                    ) false else if (focusedMonth.value == format.endDate.monthValue &&
                                        focusedDay.value > format.endDate.dayOfMonth
                                    ) false else true
                            } else {
                                // With a single month digit, the start day limits the day only
                                // when the start month is 9 or 12, and the end day limits it only
                                // when the end month is 1 or 10.
                                isCorrectPatternIncludingDayMonth = if (focusedMonth.inputLength != 1) {
                                    true
                                } else if ((focusedMonth.value == format.startDate.monthValue / 10) &&
                                    ((format.startDate.monthValue == 9) || (format.startDate.monthValue == 12)) &&
                                    (focusedDay.value < format.startDate.dayOfMonth)
                                ) false else if ((focusedMonth.value == format.endDate.monthValue / 10) &&
                                    ((format.endDate.monthValue == 1) || (format.endDate.monthValue == 10)) &&
                                    (focusedDay.value > format.endDate.dayOfMonth)
                                ) false else true
                            }

                            // When the boundary months differ, days after the end day and before
                            // the start day fail. For example, with a start day of 20 and an end
                            // day of 5, days 6 to 19 fail, since 5 + 1 <= d < 20.
                            if (format.startDate.monthValue != format.endDate.monthValue) {
                                if (format.endDate.dayOfMonth + 1 <= selectedDay && selectedDay < format.startDate.dayOfMonth) {
                                    isCorrectPatternIncludingDayMonth = false
                                }
                            } else {
                                // When the start and end months are the same, the day must lie
                                // between the start day and the end day, inclusive.
                                if (format.startDate.dayOfMonth <= selectedDay && selectedDay <= format.endDate.dayOfMonth) {
                                    (isCorrectPatternIncludingDayMonth)
                                } else {
                                    isCorrectPatternIncludingDayMonth = false
                                }
                            }

                        } else {
                            isCorrectPatternIncludingDayMonth = false
                        }
                    } else {
                        // A partial day uses tens-digit versions of the same checks, dividing the
                        // boundary days by 10.
                        if (((selectedDay <= format.startDate.monthValue.asDaysInMonth() / 10) ||
                                    (selectedDay <= (format.endDate.monthValue / 10).asDaysInMonth()))
                        ) {
                            isCorrectPatternIncludingDayMonth =
                                if (focusedMonth.isFull()) {
                                    if (focusedMonth.value == format.startDate.monthValue &&
                                        focusedDay.value < format.startDate.dayOfMonth / 10
                                    ) false else if (focusedMonth.value == format.endDate.monthValue &&
                                        focusedDay.value > format.endDate.dayOfMonth / 10
                                    ) false else true
                                } else {
                                    if (focusedMonth.inputLength != 1) {
                                        true
                                    } else if ((focusedMonth.value == format.startDate.monthValue / 10) &&
                                        ((format.startDate.monthValue == 9) || (format.startDate.monthValue == 12)) &&
                                        (focusedDay.value < format.startDate.dayOfMonth / 10)
                                    ) false else if ((focusedMonth.value == format.endDate.monthValue / 10) &&
                                        ((format.endDate.monthValue == 1) || (format.endDate.monthValue == 10)) &&
                                        (focusedDay.value > format.endDate.dayOfMonth / 10)
                                    ) false else true
                                }


                            if (format.startDate.monthValue != format.endDate.monthValue) {
                                // For a partial day, the gap between the end tens digit and the
                                // start tens digit is checked only when the start month is 12 or
                                // the end month is 1.
                                if ((format.startDate.monthValue != 12) &&
                                    (format.endDate.monthValue != 1)
                                ) {
                                    (isCorrectPatternIncludingDayMonth)
                                } else {
                                    if (format.endDate.dayOfMonth / 10 + 1 <= selectedDay && selectedDay < format.startDate.dayOfMonth / 10) {
                                        isCorrectPatternIncludingDayMonth = false
                                    }
                                }
                            } else {
                                if (format.startDate.dayOfMonth / 10 <= selectedDay && selectedDay <= format.endDate.dayOfMonth / 10) {
                                    (isCorrectPatternIncludingDayMonth)
                                } else {
                                    isCorrectPatternIncludingDayMonth = false
                                }
                            }
                        } else {
                            isCorrectPatternIncludingDayMonth = false
                        }
                    }
                } else {
                    isCorrectPatternIncludingDayMonth = true
                }
                // After the pattern checks, an empty year accepts the input. A partial year is
                // padded as in the month branch, and returns true when it matches neither boundary
                // year.
                if (isCorrectPatternIncludingDayMonth) {
                    if (focusedYear.isEmpty()) return true

                    var selectedYear = focusedYear.value
                    // A partly typed year is padded to compare it with the end or start year
                    if (!focusedYear.isFull()) {
                        selectedYear = if (focusedYear.value.padWithDigit(0) == format.endDate.year) {
                            focusedYear.value.padWithDigit(0)
                        } else {
                            if (focusedYear.value.padWithDigit(9) == format.startDate.year) {
                                focusedYear.value.padWithDigit(9)
                            } else {
                                return true
                            }
                        }
                    }
                    // With a full day and a full month, the candidate date built from the padded
                    // or typed year must exist and lie in the inclusive range. For example, April
                    // 31 throws DateTimeException and fails.
                    if (focusedDay.isFull() && !focusedMonth.isEmpty()) {
                        if (focusedMonth.isFull()) {
                            val dateTime = try {
                                LocalDateTime.of(
                                    selectedYear,
                                    focusedMonth.value,
                                    focusedDay.value,
                                    0,
                                    0
                                )
                            } catch (_: DateTimeException) {
                                return false
                            }
                            return (dateTime <= format.endDate) && (dateTime >= format.startDate)
                        }
                        // A full day with a one-digit month is tested against the boundary day
                        // only for start months 9 or 12 and end months 1 or 10 in the matching
                        // boundary year.
                        if (((selectedYear == format.startDate.year) &&
                                    (focusedMonth.value == format.startDate.monthValue / 10) &&
                                    ((format.startDate.monthValue == 9) || (format.startDate.monthValue == 12)) &&
                                    (focusedDay.value < format.startDate.dayOfMonth)) ||
                            ((selectedYear == format.endDate.year) &&
                                    (focusedMonth.value == format.endDate.monthValue / 10) &&
                                    ((format.endDate.monthValue == 1) || (format.endDate.monthValue == 10)) &&
                                    (focusedDay.value > format.endDate.dayOfMonth))
                        ) {
                            return false
                        }
                    }
                    // A partial day in the full boundary month of a boundary year is compared with
                    // the tens digit of the boundary day.
                    if (!focusedDay.isFull() && focusedMonth.isFull() &&
                        (((selectedYear == format.startDate.year) &&
                                (focusedMonth.value == format.startDate.monthValue) &&
                                (focusedDay.value < format.startDate.dayOfMonth / 10)) ||
                                ((selectedYear == format.endDate.year) &&
                                        (focusedMonth.value == format.endDate.monthValue) &&
                                        (focusedDay.value > format.endDate.dayOfMonth / 10)))
                    ) {
                        return false
                    }
                    // The same tens-digit day test applies when only one month digit is typed,
                    // again limited to start months 9 or 12 and end months 1 or 10.
                    if (!focusedDay.isFull() && focusedMonth.inputLength in 1..1 &&
                        (((selectedYear == format.startDate.year) &&
                                (focusedMonth.value == format.startDate.monthValue / 10) &&
                                (focusedDay.value < format.startDate.dayOfMonth / 10) &&
                                ((format.startDate.monthValue == 9) || (format.startDate.monthValue == 12))) ||
                                ((selectedYear == format.endDate.year) &&
                                        (focusedMonth.value == format.endDate.monthValue / 10) &&
                                        (focusedDay.value > format.endDate.dayOfMonth / 10) &&
                                        ((format.endDate.monthValue == 1) || (format.endDate.monthValue == 10))))
                    ) {
                        return false
                    }
                    // Once any month digit exists, the earlier returns have settled the case. With
                    // no month typed, only a December start or a January end can still bound the
                    // day in the matching year.
                    val isCorrectPatternIncludingAll = if (!focusedMonth.isEmpty()) {
                        true
                    } else if (focusedDay.isFull()) {
                        // For example, with a start of Dec 15 in the start year, a full day of 10
                        // fails and 20 passes.
                        if ((selectedYear == format.startDate.year) &&
                            (format.startDate.monthValue == 12)
                        ) {
                            (focusedDay.value >= format.startDate.dayOfMonth)
                        } else if ((selectedYear == format.endDate.year) &&
                            (format.endDate.monthValue == 1)
                        ) {
                            focusedDay.value <= format.endDate.dayOfMonth
                        } else {
                            true
                        }
                    } else {
                        // For a partial day, the tens digit is compared instead. With an end date
                        // of Jan 9, 9 / 10 = 0, so a typed 1 fails in the end year.
                        if (focusedDay.inputLength != 1) {
                            true
                        } else if ((selectedYear == format.startDate.year) &&
                            (format.startDate.monthValue == 12)
                        ) {
                            (focusedDay.value >= format.startDate.dayOfMonth / 10)
                        } else if ((selectedYear == format.endDate.year) &&
                            (format.endDate.monthValue == 1)
                        ) {
                            focusedDay.value <= format.endDate.dayOfMonth / 10
                        } else {
                            true
                        }
                    }
                    return isCorrectPatternIncludingAll
                } else return false
            }
        }
    }

    /**
     * Copies the three edited field states back into the shared state. It then reports a change
     * only when the entry switches between complete and incomplete.
     */
    fun publish() {
        val day = fields[DayUnit]!!
        val month = fields[MonthUnit]!!
        val year = fields[YearUnit]!!
        state.fields[DayUnit] = day
        state.fields[MonthUnit] = month
        state.fields[YearUnit] = year

        // set ends up true only when every field in state.fields is full. An empty map also counts
        // as set.
        var set: Boolean
        if (state.fields.any()) {
            set = true
            for (field in state.fields.values) {
                if (field.value.isFull()) {
                } else {
                    set = false
                    break
                }
            }
        } else {
            set = true
        }
        // The xor is true only when set differs from state.pending, so publishing the same
        // completeness twice fires onValueChanged only once.
        if (set.xor(state.pending)) {
            if (set) {
                // The full date is built from the copied fields. LocalDate.of throws
                // DateTimeException for a day the month lacks, and nothing in publish catches it.
                state.onValueChanged(
                    LocalDate.of(
                        year.value.value,
                        month.value.value,
                        day.value.value
                    )
                )
            } else {
                // When a previously complete entry loses a digit, the listener receives null.
                state.onValueChanged(null)
            }
            // state.pending always stores the latest completeness, so the next publish compares
            // against it.
            state.pending = set
        } else {
            state.pending = set
        }
    }

}
