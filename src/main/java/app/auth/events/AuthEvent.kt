/*
 * Events the sign-in landing screen consumes once. The navigation objects carry no data, while the
 * sign-in triggers carry the intent or request the screen must launch.
 */
package app.auth.events

import android.content.Intent
import androidx.credentials.GetCredentialRequest
import app.auth.google2.ProcessingException
import app.challenges.StateBase

/**
 * One-off events of the sign-in landing screen, handled by HandleEffectCoroutine.
 */
abstract class AuthEvent : StateBase {
    data object NavigateHome : AuthEvent()

    data object NavigateWelcome : AuthEvent()

    data object NavigateOnboarding : AuthEvent()

    data object ShowPrivacyPolicy : AuthEvent()

    data object ShowTerms : AuthEvent()

    /** Opens the browser sign-in with this intent. */
    data class TriggerWebAuthFlow(val intent: Intent) : AuthEvent()

    /** Starts the Credential Manager sign-in; the flag tells whether a failure may retry. */
    data class TriggerNativeAuthFlow(
        val request: GetCredentialRequest,
        val hasOptimisticEmailSignup: Boolean,
    ) : AuthEvent()

    /**
     * Carries the sign-in failure so the screen can show it.
     */
    data class ShowGoogleAuthError(val error: ProcessingException) : AuthEvent()

    /** Applies the app language for this code. */
    data class UpdateDeviceLanguage(val countryCode: String) : AuthEvent()
}
