/*
 * Calls SharingRepository's signup with a token from GoogleAccountSheet.idToken, and fails through
 * check() if the result is anything but Success. It then takes the first session emitted by
 * sessionFlow and runs main-looper tasks until the repository's userSession equals that session.
 * It finally fails through check() unless the session is a full user held by the repository.
 */
package testsupport

import account.UserType
import android.os.Looper
import app.di.AppComponent
import co.landero.luzia.foundation.networking.session.UserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Signs the graph's app up with Google, for route and start tests that need a full user: the ID token that the
 * account sheet ([GoogleAccountSheet]) hands out for [name]/[email] goes through the app's own sign-up
 * (signup.SharingRepository: a guest session when none is stored, then POST user/challenges on the stand-in server,
 * which keeps the user with that e-mail's Google subject and names them [name]); the token is issued for the client
 * id the app is set up with (luzia.key.KEY_GOOGLE_WEB_CLIENT_ID, as RouteTestSettings sets it). Returns the full user's session once
 * the repository holds it. The same e-mail again (after a sign-out) signs in to the same user.
 */
fun AppComponent.signUpWithGoogle(name: String, email: String, clientId: String = System.getProperty("luzia.key.KEY_GOOGLE_WEB_CLIENT_ID", "")): UserSession {
    val sessions = sessionRepository()
    // runBlocking blocks the calling thread, and the main looper does not run while it waits.
    val result = runBlocking { signup.SharingRepository(sessions).signup(GoogleAccountSheet.idToken(name, email, clientId)) }
    check(result == app.auth.error.Success) { "The stand-in server refused the sign-up: $result" }
    // The non-null assertion fails if the flow's first value is null.
    val session = runBlocking { sessions.sessionFlow.first() }!!
    val looper = shadowOf(Looper.getMainLooper())
    // At most 200 rounds: each sleeps 50 ms and then runs up to 300 queued main-looper tasks one
    // at a time, skipping when the looper is idle.
    for (i in 0 until 200) {
        if (sessions.userSession == session) break
        Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() }
    }
    // Reached with a different session also when the loop ran out of rounds, which makes check()
    // fail.
    check(session.userType == UserType.FULL_USER && sessions.userSession == session)
    return session
}
