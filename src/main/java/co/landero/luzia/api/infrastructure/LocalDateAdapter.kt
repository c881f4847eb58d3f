package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import Vk.d_2

import Xk.b_2

class LocalDateAdapter {
    @FromJson
    fun fromJson(value: String): d_2 {
        // Parsing and formatting go through the same formatter object, so the two directions
        // match.
        return b_2.h.b(value, d_2.f)
    }

    @ToJson
    fun toJson(value: d_2): String {
        // Uses the same formatter as fromJson, so written dates parse back.
        return b_2.h.a(value)
    }
}
