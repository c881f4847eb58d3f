package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import java.time.LocalDate as d_2

import java.time.format.DateTimeFormatter

class LocalDateAdapter {
    @FromJson
    fun fromJson(value: String): d_2 {
        // Parsing and formatting go through the same formatter object, so the two directions
        // match.
        return d_2.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @ToJson
    fun toJson(value: d_2): String {
        // Uses the same formatter as fromJson, so written dates parse back.
        return DateTimeFormatter.ISO_LOCAL_DATE.format(value)
    }
}
