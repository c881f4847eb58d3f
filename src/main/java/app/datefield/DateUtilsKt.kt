package app.datefield

import java.time.LocalDate

/** Appends [digit] to [value] until the number has four digits. */
public fun padWithDigit(value: Int, digit: Int): Int {
    var string = value.toString()
    // Values that already have four or more digits are returned unchanged, since repeat does
    // nothing for a count of zero or less; padWithDigit(19, 0) gives 1900.
    repeat(4 - string.length) {
        string = string + digit
    }
    return Integer.parseInt(string)
}

/** Gets how many days are in a month, including February 29.
 * @param month Month number, starting at 1.
 * @return Number of days.
 */
public fun daysInMonth(month: Int): Int {
    if (month == 2) {
        // February always counts 29 days so a leap day can still be entered before the year is
        // known.
        return 29
    }
    // Other months take their length from the current year, which only matters for February.
    return LocalDate.now().withMonth(month).lengthOfMonth()
}

/** Checks whether partly entered digits can still be completed to a year in the range.
 * @param digits Entered digits, with -1 for the ones still empty.
 * @param value The value the leading digits of a year in the range must equal.
 * @param lowerBound The start year of the range, inclusive.
 * @param upperBound The end year of the range, inclusive.
 * @return Result of the check.
 */
public fun matchesPattern(digits: IntArray, value: Int, lowerBound: Int, upperBound: Int): Boolean {
    var indexOf = digits.indexOf(-1)
    // With no empty slot every digit counts as entered.
    if (indexOf < 0) {
        indexOf = digits.size
    }
    // With no leading digit entered the answer is always false.
    if (indexOf > 0) {
        // The divisor drops the unfilled places: two empty slots out of four give 100, so 2025 /
        // 100 = 20 is compared with value.
        val divisor = Math.pow(10.0, (digits.size - indexOf).toDouble()).toInt()
        require(lowerBound <= upperBound) { "lower must be less than or equal to upper" }
        for (year in upperBound downTo lowerBound) {
            if (year / divisor == value) {
                return true
            }
        }
    }
    return false
}

public fun matchesDate(value: Int, digits: IntArray, dateRange: DateRange): Boolean {
    return matchesPattern(digits, value, dateRange.startDate.year, dateRange.endDate.year)
}
