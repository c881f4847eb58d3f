/*
 * Moshi adapter that maps JSON strings to and from UUID values.
 */
package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import java.util.UUID

class UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID {
        // Text not in UUID form throws IllegalArgumentException.
        return UUID.fromString(s)
    }

    @ToJson
    fun toJson(uuid: UUID): String {
        return uuid.toString()
    }
}
