/*
 * Shadows the framework CredentialManager for API 34 and up. It answers getCredential from two
 * system properties and a process-wide set of "clientId email" pairs, delivering every answer on a
 * later main-looper turn through the caller's executor, so a test must run the main looper to
 * receive it. idToken builds the unsigned JWT used both here and by signUpWithGoogle. The
 * @Resetter empties the authorization set between tests.
 */
package testsupport

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Stand-in for the device's Google account sheet (the system credential service with Google's provider), the host's
 * part under Robolectric: a shadow of android.credentials.CredentialManager, the framework service androidx.credentials
 * hands a Google ID request to from Android 14 on (Robolectric's own never answers). It is registered for every test
 * in robolectric.properties.
 *
 * The device holds one Google account, the one the run sets: [NAME] and [EMAIL] (system properties). A Google ID
 * request is answered, as the user picking that account would, with a TYPE_GOOGLE_ID_TOKEN_CREDENTIAL whose ID token
 * carries the account's claims and the request's server client id. A request that lists only the accounts that have
 * already signed in to that client id (filterByAuthorizedAccounts) finds the account after its first sign-in only.
 * With no account set, or none that fits, the answer is "no credential". The token is unsigned: no key of Google's
 * is made here.
 */
@Implements(value = CredentialManager::class, minSdk = 34)
class GoogleAccountSheet {
    /**
     * Robolectric calls this in place of the framework method of the same signature; it does not
     * use the cancellation signal.
     */
    @Implementation
    protected fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        // A missing property counts as empty, and an empty e-mail means the device has no account.
        val name = System.getProperty(NAME).orEmpty()
        val email = System.getProperty(EMAIL).orEmpty()
        // Only the first option of the Google ID token type is used, rebuilt by createFrom from
        // its retrieval bundle; a request without one gives a null option and so "no credential".
        val option = request.credentialOptions.firstOrNull { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }
            ?.let { GetGoogleIdOption.createFrom(it.credentialRetrievalData) }
        // Example with client id "c" and e-mail "e": a filtered request is refused until "c e" is
        // in the set; an unfiltered request succeeds and adds it; filtered requests succeed after
        // that.
        val picked = option?.takeIf { email.isNotEmpty() && (!it.filterByAuthorizedAccounts || "${it.serverClientId} $email" in authorized) }
        // The sheet answers after the app's call returns, as the system's UI does.
        Handler(Looper.getMainLooper()).post {
            // The callback runs on the caller's executor, only once the main looper has run this
            // post.
            executor.execute {
                if (picked == null) {
                    callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account for this request"))
                } else {
                    // The pair is recorded when the answer is given, so the account counts as
                    // authorized from its first successful pick.
                    authorized += "${picked.serverClientId} $email"
                    val credential = GoogleIdTokenCredential.Builder().setId(email).setDisplayName(name)
                        .setIdToken(idToken(name, email, picked.serverClientId)).build()
                    // The framework Credential carries the Google credential's type and data
                    // bundle, the form the androidx layer converts back into a
                    // GoogleIdTokenCredential.
                    callback.onResult(GetCredentialResponse(Credential(credential.type, credential.data)))
                }
            }
        }
    }

    /** Sign-out clears the provider's state: the sheet keeps none but the accounts' authorizations, which stay; done. */
    @Implementation
    protected fun clearCredentialState(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<Void?, ClearCredentialStateException>,
    ) {
        // Answered on a later main-looper turn as well, and the authorization set is left
        // unchanged.
        Handler(Looper.getMainLooper()).post { executor.execute { callback.onResult(null) } }
    }

    companion object {
        /** System property: the display name of the device's Google account. */
        const val NAME = "luzia.google.account.name"
        /** System property: the e-mail address of the device's Google account (none set: the device has no account). */
        const val EMAIL = "luzia.google.account.email"

        /** The accounts that have signed in to a client id ("clientId email"), as Google's provider keeps them. */
        private val authorized: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

        @JvmStatic
        @Resetter
        fun reset() = authorized.clear()

        /**
         * An ID token as Google issues one for [email] to [clientId]: a JWT whose claims name the issuer, the audience,
         * the account (its subject is the same for the same e-mail), its e-mail and name, and an hour of validity;
         * unsigned ("alg": "none").
         */
        fun idToken(name: String, email: String, clientId: String): String {
            // Seconds since the epoch; exp is iat + 3600.
            val now = System.currentTimeMillis() / 1000
            // A name-based UUID of the lowercased e-mail (MD5, version 3); its top 64 bits, read
            // as unsigned decimal, give a subject of up to 20 digits that is the same for the same
            // e-mail in any case.
            val subject = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).mostSignificantBits.toULong().toString()
            val claims = org.json.JSONObject(mapOf(
                "iss" to "https://accounts.google.com", "azp" to clientId, "aud" to clientId, "sub" to subject,
                "email" to email, "email_verified" to true, "name" to name, "iat" to now, "exp" to now + 3600,
            ))
            // Header and claims are each base64url-encoded without padding and joined as
            // "header.claims.", where the trailing dot leaves the signature part empty.
            return listOf("""{"alg":"none","typ":"JWT"}""", claims.toString())
                .joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        }
    }
}
