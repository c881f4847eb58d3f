/*
 * Converts a returned web sign-in intent into an AuthResult through the repository and passes it
 * to onResult. Errors propagate.
 */
package app.auth.google

import android.content.Intent
import app.auth.google2.GoogleAuthRepository

class WebIntentResultRunner(
    private val authManager: GoogleAuthRepository,
    private val intent: Intent,
    private val onResult: (AuthResult) -> Unit
) {
    suspend operator fun invoke() {
        val authResult = authManager.handleAuthResponse(intent)
        onResult(authResult)
    }
}
