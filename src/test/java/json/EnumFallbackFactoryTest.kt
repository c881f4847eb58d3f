/*
 * Checks that the enum fallback factory reads an unknown JSON string as the UNKNOWN constant when
 * the enum has one. When the enum has no such constant, Moshi's usual rejection stays in place.
 */
package json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class EnumFallbackFactoryTest {
    enum class Kind { TEXT, IMAGE, UNKNOWN }
    enum class Strict { ON, OFF }

    private val moshi = Moshi.Builder().add(EnumFallbackFactory()).build()

    @Test
    fun unknownValueReadsAsTheUnknownConstant() {
        val adapter = moshi.adapter(Kind::class.java)
        assertEquals(Kind.IMAGE, adapter.fromJson("\"IMAGE\""))
        assertEquals(Kind.UNKNOWN, adapter.fromJson("\"VIDEO\""))
    }

    @Test(expected = JsonDataException::class)
    fun enumWithoutUnknownConstantStillRejectsUnknownValues() {
        moshi.adapter(Strict::class.java).fromJson("\"MAYBE\"")
    }
}
