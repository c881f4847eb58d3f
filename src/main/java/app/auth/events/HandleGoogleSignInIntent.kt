/*
 * Turns the Intent returned by the Google web sign-in into a signed-in user or an error event.
 * With an Intent, loading is switched on, the manager parses it, completion is logged, and
 * handleGoogleSignIn continues. Failures are reported and emitted as ShowGoogleAuthError.
 */
package app.auth.events

import analytics.AnalyticsParam
import android.content.Intent
import app.auth.google2.NoIntentError
import app.auth.google2.ProcessingException
import app.auth.google2.UserCancelled
import events.GoogleSignInCompleted
import java.util.concurrent.CancellationException
import kotlin.collections.Y_2
import tracking.logAuthError
import tracking.logEvent

internal suspend fun AuthLandingViewModel.handleGoogleSignInIntent(data: Intent?) {
    // This case returns before the try, so loading is never switched on and the finally block
    // never runs.
    if (data == null) {
        val error = NoIntentError()
        emitEvent(ShowGoogleAuthError(errors = error))
        reportAuthError(error)
        return
    }

    try {
        setGoogleLoading(isLoading = true)
        val authResult = googleWebAuthManager.handleSignInResult(data)
        // A missing name or picture is logged as an empty string.
        analytics.logEvent(
            event = GoogleSignInCompleted,
            params = Y_2.g(
                AnalyticsParam.GoogleName to authResult.name.orEmpty(),
                AnalyticsParam.GoogleImage to authResult.picture.orEmpty()
            )
        )
        handleGoogleSignIn(authResult = authResult)
    } catch (e: ProcessingException) {
        analytics.logAuthError(errorCode = e.code)
        reportAuthError(error = e)
        emitEvent(ShowGoogleAuthError(errors = e))
    } catch (e: CancellationException) {
        val error = UserCancelled(cause = e)
        emitEvent(ShowGoogleAuthError(errors = error))
        reportAuthError(error = error)
    } finally {
        // Loading is cleared on success and on each caught failure.
        setGoogleLoading(isLoading = false)
    }
}
