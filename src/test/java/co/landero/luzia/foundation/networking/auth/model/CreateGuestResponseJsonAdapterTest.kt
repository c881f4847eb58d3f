/*
 * Checks the Moshi adapter for CreateGuestResponse: unknown fields are skipped on reading, writing
 * emits only userId, refreshToken and token, and a missing or null required field throws
 * JsonDataException.
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CreateGuestResponseJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(CreateGuestResponse::class.java)

    @Test
    fun guestResponseIsReadWithUnknownFieldsSkipped() {
        val response = adapter.fromJson("""{"userId":"u1","extra":[1,2],"refreshToken":"r1","token":"t1"}""")
        assertEquals(CreateGuestResponse(userId = "u1", refreshToken = "r1", token = "t1"), response)
        // Comparing whole strings also pins the order of the written fields.
        assertEquals("""{"userId":"u1","refreshToken":"r1","token":"t1"}""", adapter.toJson(response))
    }

    @Test
    fun missingOrNullFieldsAreRejected() {
        // Only refreshToken is missing here; the next line has every field present but userId
        // null.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"userId":"u1","token":"t1"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"userId":null,"refreshToken":"r1","token":"t1"}""") }
    }
}
