package co.landero.luzia.api.infrastructure

import Ad.V_2
import Ad.n_2

import java.math.BigDecimal

class BigDecimalAdapter {
    @n_2
    fun fromJson(value: String): BigDecimal {
        // Parses the exact decimal text, keeping scale; a malformed string throws
        // NumberFormatException.
        return BigDecimal(value)
    }

    @V_2
    fun toJson(value: BigDecimal): String {
        // Plain string avoids exponent notation, so 1E+3 is written as 1000.
        return value.toPlainString()
    }
}
