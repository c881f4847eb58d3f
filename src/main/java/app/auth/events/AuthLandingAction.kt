/*
 * Inputs of AuthLandingViewModel.onAction: taps on the screen and results delivered back by the
 * browser or Credential Manager sign-in. NativeSignIn and ButtonSignIn both lead to the browser
 * sign-up and differ only in what started it. DismissEvent and ActionEvent2 report the native flow
 * ending with an error or with a closed sheet.
 */
package app.auth.events

import android.content.Intent
import app.auth.google2.ProcessingException

/**
 * What the sign-in landing screen asks of [AuthLandingViewModel.onAction].
 */
sealed class AuthLandingAction {
    /** The screen opened: load the welcome animation variant. */
    data object StartSignup : AuthLandingAction()

    /** Sign-up through the browser, started by the native flow. */
    data object NativeSignIn : AuthLandingAction()

    /** Sign-up through the browser, started by the sign-in button. */
    data object ButtonSignIn : AuthLandingAction()

    /** Go on as a guest. */
    data object SkipSignup : AuthLandingAction()

    /**
     * Asks for the privacy policy.
     */
    data object PrivacyPolicyAction : AuthLandingAction()

    /**
     * Asks for the terms.
     */
    data object TermsAction : AuthLandingAction()

    /** Start the native Google (Credential Manager) sign-in. */
    data object GoogleSignIn : AuthLandingAction()

    /** The browser sign-in came back with this redirect intent. */
    data class GoogleSignInIntent(val intent: Intent) : AuthLandingAction()

    /** The native sign-in gave this Google account's result. */
    data class GoogleSignInResult(val authResult: app.auth.google.AuthResult) : AuthLandingAction()

    /** The native sign-in failed with [error]. */
    data class DismissEvent(val error: ProcessingException) : AuthLandingAction()

    /** The native sign-in sheet closed; the flag is the one its request was built with. */
    data class ActionEvent2(val hasOptimisticEmailSignup: Boolean) : AuthLandingAction()
}
