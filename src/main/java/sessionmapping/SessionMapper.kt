/*
 * Converts sessions to and from JSON; the Moshi adapter is fetched on each access. Null or empty
 * input returns no session without parsing.
 */
package sessionmapping

import co.landero.luzia.foundation.networking.session.UserSession
import com.squareup.moshi.Moshi

/**
 * Turns the stored session JSON into a session and back; nothing stored means no session.
 */
class SessionMapper(private val moshi: Moshi) {
    private val adapter get() = moshi.adapter(UserSession::class.java)

    fun decode(json: String?): UserSession? =
        if (json.isNullOrEmpty()) null else adapter.fromJson(json)

    fun encode(session: UserSession): String = adapter.toJson(session)
}
