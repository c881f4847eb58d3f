/*
 * Event that launchNativeSignIn emits with the manager's sign-in Intent.
 */
package app.auth.events

import android.content.Intent

data class TriggerWebAuthFlow(val intent: Intent) : AuthEvent()
