/*
 * Moshi adapter that turns JSON strings into byte arrays and back, using UTF-8 in both directions.
 */
package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import kotlin.text.Charsets

class ByteArrayAdapter {
    @FromJson
    fun fromJson(data: String): ByteArray {
        return data.toByteArray(charset = Charsets.UTF_8)
    }

    @ToJson
    fun toJson(data: ByteArray): String {
        // Bytes that are not valid UTF-8 decode to replacement characters.
        return String(data, charset = Charsets.UTF_8)
    }
}
