/*
 * Moshi adapter that maps JSON strings to and from BigDecimal values.
 */
package co.landero.luzia.api.infrastructure

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String): BigDecimal {
        return BigDecimal(value)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        // The plain form writes 1E+3 as 1000, with no exponent.
        return value.toPlainString()
    }
}
