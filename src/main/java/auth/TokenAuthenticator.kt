/*
 * Plugs session refresh into OkHttp's Authenticator hook. OkHttp calls authenticate after a 401
 * and sends the returned request in place of the failed one, or stops when null comes back.
 */
package auth

import app.auth.session.SessionRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 from the API by refreshing the session and repeating the request once with the new
 * access token. Gives up (null, so the 401 reaches the caller) when the request carried no token,
 * when it was already a repeat, or when no session could be refreshed.
 */
class TokenAuthenticator(private val userSessionManager: SessionRepository) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A repeat that fails again means the refreshed token was refused as well.
        if (response.priorResponse != null) return null
        // Only Bearer tokens count: "Bearer abc " yields "abc". With no Authorization header the
        // method gives up.
        val sentToken = response.request.header("Authorization")?.removePrefix("Bearer ")?.trim() ?: return null
        // refreshSession asks the API only when sentToken is still the current token; otherwise
        // another request refreshed first and its session comes back unchanged.
        val session = userSessionManager.refreshSession(sentToken) ?: return null
        // Getting back the very token that was refused means there is no new token, so a repeat
        // would only be refused again.
        if (session.accessToken == sentToken) return null
        return response.request.newBuilder()
            .header("Authorization", "Bearer ${session.accessToken}")
            .build()
    }
}
