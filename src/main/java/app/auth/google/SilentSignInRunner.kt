/*
 * Follows the same flow as the interactive runner but builds the request with true, and results
 * and errors reach the helper's onSuccess and onFailure.
 */
package app.auth.google

import util.findActivity

class SilentSignInRunner(
    private val helper: GoogleSignInHelper
) {

    suspend operator fun invoke() {
        helper.requestGoogleIdToken(
            request = helper.googleWebAuthManager.createSignInRequest(true),
            credentialManager = helper.credentialManager,
            activity = findActivity(helper.context),
            onSuccess = helper.onSuccess,
            onFailure = { error ->
                helper.onFailure(error)
            }
        )
    }
}
