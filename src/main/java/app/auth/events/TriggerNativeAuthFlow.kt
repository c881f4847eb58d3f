package app.auth.events

import androidx.credentials.GetCredentialRequest as AuthRequest

/**
 * Asks the UI to start the native flow; retry marks a repeat attempt.
 */
data class TriggerNativeAuthFlow(val request: AuthRequest, val retry: Boolean) : AuthEvent()
