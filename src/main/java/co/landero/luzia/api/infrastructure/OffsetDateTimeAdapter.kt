package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import Vk.i_2

import Xk.b_2

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): i_2 {
        // The read and write directions share one formatter, keeping the offset format consistent.
        return b_2.j.b(value, i_2.c)
    }

    @ToJson
    fun toJson(value: i_2): String {
        // Uses the same formatter as fromJson, so written values parse back.
        return b_2.j.a(value)
    }
}
