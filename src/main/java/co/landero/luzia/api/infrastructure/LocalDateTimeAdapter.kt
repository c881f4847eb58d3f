package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import Vk.e_2

import Xk.b_2

class LocalDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): e_2 {
        // The read and write directions share one formatter, keeping the text format symmetric.
        return b_2.i.b(value, e_2.e)
    }

    @ToJson
    fun toJson(value: e_2): String {
        // Uses the same formatter as fromJson, so written values parse back.
        return b_2.i.a(value)
    }
}
