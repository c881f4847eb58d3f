/*
 * Runs Google sign-in in two ways: a Credential Manager request with a Google ID option, and a
 * browser OpenID Connect authorization-code flow through AppAuth. For the browser path,
 * webSignInIntent fetches Google's discovery document and returns the intent to launch, and the
 * redirect intent then goes to parseSignInResult. That call exchanges the code for tokens through
 * handleAuthResponse and uses the access token to fetch profile fields. AppAuth callbacks are
 * bridged into coroutines, and the failures raised here are ProcessingException subclasses that
 * carry string resources. One AuthorizationService instance serves both the intent building and
 * the token exchange.
 */
package app.auth.google2

import analytics.AnalyticsRouter
import analytics.UserIdentification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.core.net.toUri
import androidx.credentials.GetCredentialRequest
import app.auth.google.AuthResult
import com.slack.eithernet.ApiResult.Success
import storage.SecureStorage
import storage.SecureKey as SecureStorageKey
import auth.UserInfoApi
import co.landero.luzia.core.signup.data.model.GoogleUserDto
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.ResponseTypeValues
import java.util.UUID
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

class GoogleAuthRepository(
    private val context: Context,
    private val secureStorage: SecureStorage,
    private val googleApi: UserInfoApi,
    private val analytics: AnalyticsRouter
) {
    /**
     * Created once per repository; it builds the authorization intent and performs the token
     * exchange.
     */
    private val authService = AuthorizationService(context)

    suspend fun fetchOpenIdConfiguration(): AuthorizationServiceConfiguration = suspendCancellableCoroutine { cont ->
        val discoveryUri = "https://accounts.google.com/.well-known/openid-configuration".toUri()

        // A null configuration counts as failure even when the exception is also null, giving
        // ConfigFetchFailed(null).
        AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri) { configuration, exception ->
            if (configuration != null) {
                cont.resume(configuration)
            } else {
                cont.resumeWithException(ConfigFetchFailed(exception))
            }
        }
    }

    /**
     * Returns null when there is no access token or the user info call is not an Success.
     */
    suspend fun fetchGoogleUser(authState: AuthState): GoogleUserDto? {
        // Present only after a successful token exchange has updated the AuthState.
        val accessToken = authState.accessToken

        if (accessToken == null) return null
        val response = googleApi.getUserInfo("Bearer $accessToken")
        // Any result other than Success yields null instead of throwing, so sign-in still
        // completes without profile fields.
        return if (response is Success<*>) response.value as GoogleUserDto else null
    }

    fun createSignInRequest(isNewUser: Boolean): GetCredentialRequest {
        // The web client id from secure storage decides which client the returned Google ID token
        // is issued for.
        val serverClientId = secureStorage.obtainKey(SecureStorageKey.KEY_GOOGLE_WEB_CLIENT_ID)
        val request: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(serverClientId)
            .setFilterByAuthorizedAccounts(isNewUser)
            .build()
        // The request holds a single option, the Google ID one.
        return GetCredentialRequest.Builder().addCredentialOption(request).build()
    }

    /**
     * Records the package that would open a plain http URL as the defaultBrowser user property;
     * "not_found" covers both an unresolved intent and any exception while resolving.
     */
    fun checkBrowserAvailability() {
        val cause = runCatching {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://")
            )

            // Find the browser that will handle this intent
            val resolveInfo: ResolveInfo? = context.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            if (resolveInfo != null) {
                ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name
                ).packageName
            } else {
                "not_found"
            }
        }.getOrElse {
            "not_found"
        }
        // Runs on every call, so analytics gets a value even when resolution failed.
        analytics.identify(
            UserIdentification(
                defaultBrowser = cause
            )
        )
    }

    /**
     * Reads the authorization response or error from the redirect intent, exchanges the code for
     * tokens, then adds optional profile fields to the result.
     */
    suspend fun handleAuthResponse(
        intent: Intent
    ): AuthResult {
        val authState = suspendCancellableCoroutine { continuation ->
            val authResponse: AuthorizationResponse? = AuthorizationResponse.fromIntent(intent)

            val ex: AuthorizationException? = AuthorizationException.fromIntent(intent)

            // Starts from the redirect's response and error, then the token callback updates it,
            // so idToken and accessToken come from the exchange.
            val authState = AuthState(authResponse, ex)

            if (authResponse != null) {
                val tokenExchangeRequest = authResponse.createTokenExchangeRequest()
                // Exchanges the authorization code at the discovered token endpoint; a null
                // response fails with TokenFailed carrying the callback's exception.
                authService.performTokenRequest(tokenExchangeRequest) { response, exception ->
                    authState.update(response, exception)
                    if (response != null) {
                        continuation.resume(authState)
                    } else {
                        continuation.resumeWithException(TokenFailed(exception))
                    }
                }
            } else {
                // A redirect without an authorization response fails with UserCancelled, carrying
                // whatever AuthorizationException the intent held.
                continuation.resumeWithException(UserCancelled(ex))
            }
        }

        // Profile lookup never aborts sign-in; on failure name, picture and email are null.
        val userInfo = fetchGoogleUser(authState)

        // The id token must be present after the exchange; if it is missing, this throws instead
        // of returning a result.
        return AuthResult(
            idToken = authState.idToken!!,
            name = userInfo?.name,
            picture = userInfo?.picture,
            email = userInfo?.email
        )
    }

    /**
     * The browser sign-in: an authorization-code request to Google's discovered endpoints for the
     * web client id, redirecting back to this app. [source] ("native", "button") starts the
     * request's state, so the redirect tells which entry point began it.
     */
    suspend fun webSignInIntent(source: String): Intent {
        // Discovery runs on every call, so building the intent needs network access and can fail
        // with ConfigFetchFailed.
        val configuration = fetchOpenIdConfiguration()
        // The redirect URI uses the package name as a custom scheme, for example package
        // com.example gives com.example:/oauth2redirect.
        val request = AuthorizationRequest.Builder(
            configuration,
            secureStorage.obtainKey(SecureStorageKey.KEY_GOOGLE_WEB_CLIENT_ID),
            ResponseTypeValues.CODE,
            "${context.packageName}:/oauth2redirect".toUri(),
        )
            .setScopes("openid", "email", "profile")
            .setState("$source-${UUID.randomUUID()}")
            .build()
        // The caller launches this intent and passes the resulting redirect intent to
        // parseSignInResult.
        return authService.getAuthorizationRequestIntent(request)
    }

    /**
     * The browser sign-in's redirect: the failure, or the result. Failures other than
     * [ProcessingException] reach the caller.
     */
    suspend fun parseSignInResult(intent: Intent): Pair<ProcessingException?, AuthResult?> =
        try {
            // For example, a failed token exchange returns (TokenFailed, null) and a success
            // returns (null, result).
            null to handleAuthResponse(intent)
        } catch (e: ProcessingException) {
            e to null
        }
}
