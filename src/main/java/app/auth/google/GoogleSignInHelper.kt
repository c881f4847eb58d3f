/*
 * Fetches a Google ID token through the Credential Manager and reports it as an AuthResult through
 * callbacks. The class holds the scope, context, repository, credential manager, web-intent
 * launcher and callbacks that the runner classes read. requestGoogleIdToken is the shared step
 * that the silent and interactive runners call with requests built by the repository and with the
 * helper's own manager and callbacks.
 */
package app.auth.google

import android.app.Activity
import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import app.auth.google2.GoogleAuthRepository
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.CoroutineScope

class GoogleSignInHelper(
    val coroutineScope: CoroutineScope,
    val context: Context,
    val googleWebAuthManager: GoogleAuthRepository,
    val credentialManager: CredentialManager,
    val onWebIntentLaunch: IntentDispatchRunner,
    val onSuccess: (AuthResult) -> Unit,
    val onFailure: (Throwable) -> Unit
) {
    suspend fun requestGoogleIdToken(
        credentialManager: CredentialManager,
        activity: Activity,
        request: GetCredentialRequest,
        onSuccess: (AuthResult) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        try {
            // Suspends until a credential is returned, and any thrown error goes to the catch
            // below.
            val credentialResponse = credentialManager.getCredential(
                context = activity,
                request = request
            )

            val credential = credentialResponse.credential

            if (credential is CustomCredential &&
                credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {

                // Parses the custom credential's data bundle into the Google ID token fields.
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)

                onSuccess(
                    AuthResult(
                        idToken = googleIdTokenCredential.idToken,
                        name = googleIdTokenCredential.displayName,
                        picture = googleIdTokenCredential.profilePictureUri?.toString() ?: "",
                        email = ""
                    )
                )
            }
        } catch (e: Throwable) {
            // Wraps every Throwable in an Exception to match the onFailure parameter type.
            onFailure(Exception(e))
        }
    }
}
