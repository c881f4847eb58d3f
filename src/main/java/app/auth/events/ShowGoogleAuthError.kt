/*
 * Event emitted on Google sign-in failures, carrying the ProcessingException.
 */
package app.auth.events

import app.auth.google2.ProcessingException

data class ShowGoogleAuthError(val errors: ProcessingException) : AuthEvent()
