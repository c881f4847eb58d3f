/*
 * Reads a UserSession through Moshi, skipping the unknown other field and mapping the userType
 * string to UserType.FULL_USER, checks that a write and re-read is equal, and expects
 * JsonDataException when refreshToken is missing.
 */
package co.landero.luzia.foundation.networking.session

import account.UserType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class UserSessionJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(UserSession::class.java)

    @Test
    fun sessionIsReadThroughTheGeneratedAdapter() {
        val session = adapter.fromJson(
            """{"accessToken":"a","refreshToken":"r","deviceKey":"d","sessionId":null,"userType":"FULL_USER","other":1}""",
        )
        assertEquals(UserSession("a", "r", "d", null, null, UserType.FULL_USER), session)
        assertEquals(session, adapter.fromJson(adapter.toJson(session)))
    }

    @Test
    fun missingTokenIsRejected() {
        // accessToken and deviceKey are present, so the error comes from the absent refreshToken.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"accessToken":"a","deviceKey":"d"}""") }
    }
}
