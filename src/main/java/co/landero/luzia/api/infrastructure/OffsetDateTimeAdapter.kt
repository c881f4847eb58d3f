/*
 * Moshi adapter that reads and writes OffsetDateTime as ISO text, which must carry a UTC offset.
 */
package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import java.time.OffsetDateTime

import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): OffsetDateTime {
        // Text with no offset, such as a bare local date-time, throws DateTimeParseException.
        return OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        // The value's own offset is written, so the time is not shifted to UTC.
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
    }
}
