/*
 * Moshi adapter that maps JSON strings to and from java.net.URI.
 */
package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import java.net.URI

class URIAdapter {
    @FromJson
    fun fromJson(s: String): URI {
        // Malformed text throws IllegalArgumentException.
        return URI.create(s)
    }

    @ToJson
    fun toJson(uri: URI): String {
        return uri.toString()
    }
}
