package co.landero.luzia.api.infrastructure

import Ad.V_2
import Ad.n_2

import java.net.URI

class URIAdapter {
    @n_2
    fun fromJson(s: String): URI {
        // Invalid URI syntax throws IllegalArgumentException here rather than a JSON error.
        return URI.create(s)
    }

    @V_2
    fun toJson(uri: URI): String {
        return uri.toString()
    }
}
