/*
 * Chat action carrying a failed native Google sign-in exception plus a retry flag.
 */
package app.auth.events

data class OnGoogleNativeAuthFailed(private val exception: Exception, val retry: Boolean) : ChatAction()
