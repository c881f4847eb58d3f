package co.landero.luzia.api.infrastructure

import Ad.V_2
import Ad.n_2

import java.util.UUID

class UUIDAdapter {
    @n_2
    fun fromJson(s: String): UUID {
        // Malformed text throws IllegalArgumentException instead of returning null.
        return UUID.fromString(s)
    }

    @V_2
    fun toJson(uuid: UUID): String {
        return uuid.toString()
    }
}
