package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import java.time.OffsetDateTime as i_2

import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): i_2 {
        // The read and write directions share one formatter, keeping the offset format consistent.
        return i_2.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @ToJson
    fun toJson(value: i_2): String {
        // Uses the same formatter as fromJson, so written values parse back.
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
    }
}
