/*
 * Moshi adapter that reads and writes LocalDate as ISO yyyy-MM-dd text, using the same formatter
 * in both directions.
 */
package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import java.time.LocalDate

import java.time.format.DateTimeFormatter

class LocalDateAdapter {
    @FromJson
    fun fromJson(value: String): LocalDate {
        // Malformed text, or text with a time part, throws DateTimeParseException.
        return LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(value)
    }
}
