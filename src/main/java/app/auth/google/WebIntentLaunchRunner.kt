/*
 * Gets a web sign-in intent from the repository and hands it to the helper's launcher. It maps the
 * three caught exception types to onFailure calls, and other exceptions propagate to the caller.
 */
package app.auth.google

import android.content.ActivityNotFoundException
import app.auth.google2.BrowserNotFound as BrowserNotFoundError
import app.auth.google2.ProcessingException
import app.auth.google2.UserCancelled
import java.util.concurrent.CancellationException

class WebIntentLaunchRunner(
    private val helper: GoogleSignInHelper
) {
    suspend operator fun invoke() {
        try {
            val authIntent = helper.googleWebAuthManager.webSignInIntent("web")
            helper.onWebIntentLaunch(authIntent)
        } catch (e: ProcessingException) {
            helper.onFailure(e)
        } catch (e: ActivityNotFoundException) {
            // When no activity can handle the intent, the failure is reported as BrowserNotFound.
            helper.onFailure(BrowserNotFoundError(e))
        } catch (e: CancellationException) {
            // Cancellation is reported as UserCancelled instead of being rethrown.
            helper.onFailure(UserCancelled(e))
        }
    }
}
