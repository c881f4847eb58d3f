/*
 * Checks SessionMapper's string round trip of UserSession with a plain Moshi instance, and that
 * null or empty input decodes to no session.
 */
package profile.jobs

import co.landero.luzia.foundation.networking.session.UserSession
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import sessionmapping.SessionMapper

class SessionMapperTest {
    private val mapper = SessionMapper(Moshi.Builder().build())

    @Test
    fun nothingStoredIsNoSession() {
        assertNull(mapper.decode(null))
        assertNull(mapper.decode(""))
    }

    @Test
    fun aSessionSurvivesTheStore() {
        val session = UserSession("access", "refresh", "device", "s1", "u1", null)
        // Encoding and then decoding must give back an equal UserSession, including the null last
        // field.
        assertEquals(session, mapper.decode(mapper.encode(session)))
    }
}
