package co.landero.luzia.api.infrastructure

import Ad.V_2
import Ad.n_2

import Oj.a_2

class ByteArrayAdapter {
    @n_2
    fun fromJson(data: String): ByteArray {
        // The bytes are the string's encoding in one fixed charset, not a decoded binary form.
        return data.toByteArray(charset = a_2.a)
    }

    @V_2
    fun toJson(data: ByteArray): String {
        // Bytes that are invalid in the charset are replaced on decoding, so such arrays do not
        // survive a round trip.
        return String(data, charset = a_2.a)
    }
}
