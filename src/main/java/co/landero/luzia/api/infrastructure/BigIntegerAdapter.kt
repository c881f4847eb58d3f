package co.landero.luzia.api.infrastructure

import Ad.V_2
import Ad.n_2

import java.math.BigInteger

class BigIntegerAdapter {
    @n_2
    fun fromJson(value: String): BigInteger {
        // Parses base-10 text of any length; non-digit input throws NumberFormatException.
        return BigInteger(value)
    }

    @V_2
    fun toJson(value: BigInteger): String {
        // Writes base-10 digits, so fromJson reads the same value back.
        return value.toString()
    }
}
