/*
 * Event carrying a Credential Manager request plus a retry flag.
 */
package app.auth.events

import androidx.credentials.GetCredentialRequest

data class TriggerNativeAuthFlow(val request: GetCredentialRequest, val retry: Boolean) : AuthEvent()
