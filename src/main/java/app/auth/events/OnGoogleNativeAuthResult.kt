/*
 * Chat action that wraps the result of a native Google sign-in.
 */
package app.auth.events

import app.auth.google.AuthResult

data class OnGoogleNativeAuthResult(private val result: AuthResult) : ChatAction()
