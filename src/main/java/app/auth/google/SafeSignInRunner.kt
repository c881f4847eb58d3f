package app.auth.google

import androidx.credentials.ClearCredentialStateRequest

class SafeSignInRunner(
    private val helper: GoogleSignInHelper
) {
    // Clears the stored credential state; any failure is ignored.
    suspend operator fun invoke() {
        // runCatching also swallows coroutine cancellation, so this always returns normally.
        runCatching {
            helper.credentialManager.clearCredentialState(
                request = ClearCredentialStateRequest()
            )
        }
    }

}
