/*
 * Wraps a non-null exception into a ProcessingException with the auth-server error string.
 */
package app.auth.google2

import co.landero.luzia.R

internal data class ServerFailed(val innerException: Exception) :
    ProcessingException("Id token generated but BE failed: ${innerException.message}", R.string.litres_screen_auth_error_auth_server)
