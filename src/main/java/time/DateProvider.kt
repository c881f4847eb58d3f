package time

import java.util.Date

/** The current date and time, for the classes that count things per day. */
class DateProvider {
    fun now(): Date = Date()
}
