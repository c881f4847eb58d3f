/*
 * Starts a Google sign-in through the helper's shared request path using a repository request
 * built with false, and forwards results and errors to the helper's callbacks.
 */
package app.auth.google

import util.findActivity

class InteractiveSignInRunner(
    private val helper: GoogleSignInHelper
) {
    suspend operator fun invoke() {
        helper.requestGoogleIdToken(
            request = helper.googleWebAuthManager.createSignInRequest(false),
            credentialManager = helper.credentialManager,
            activity = findActivity(helper.context),
            onSuccess = helper.onSuccess,
            onFailure = { error ->
                helper.onFailure(error)
            }
        )
    }
}
