/*
 * Asks the web auth manager for a sign-in Intent and hands it on as a TriggerWebAuthFlow event.
 * Each caught failure is reported first and then emitted as a ShowGoogleAuthError event.
 */
package app.auth.events

import android.content.ActivityNotFoundException
import app.auth.google2.BrowserNotFoundError
import app.auth.google2.ProcessingException
import app.auth.google2.UserCancelled
import java.util.concurrent.CancellationException
import tracking.logAuthError

internal suspend fun AuthLandingViewModel.launchNativeSignIn() {
    try {
        setGoogleLoading(isLoading = true)
        val intent = googleWebAuthManager.createSignInIntent()
        emitEvent(TriggerWebAuthFlow(intent))
    } catch (e: ProcessingException) {
        analytics.logAuthError(e.code)
        reportAuthError(error = e)
        emitEvent(ShowGoogleAuthError(errors = e))
    } catch (e: ActivityNotFoundException) {
        analytics.logError(e.message.toString(), null)
        val error = BrowserNotFoundError(cause = e)
        reportAuthError(error = error)
        emitEvent(ShowGoogleAuthError(errors = error))
    } catch (e: CancellationException) {
        val error = UserCancelled(cause = e)
        emitEvent(ShowGoogleAuthError(errors = error))
        reportAuthError(error)
    } finally {
        // Loading is cleared as soon as the Intent is emitted, not when the user finishes signing
        // in.
        setGoogleLoading(isLoading = false)
    }
}
