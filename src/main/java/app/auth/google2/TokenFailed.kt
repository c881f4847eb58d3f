/*
 * ProcessingException thrown by handleAuthResponse when the code-for-token exchange returns no
 * response; the AppAuth cause may be null.
 */
package app.auth.google2

import co.landero.luzia.R

import net.openid.appauth.AuthorizationException

internal data class TokenFailed(val innerException: AuthorizationException?) :
    ProcessingException("Id token generation failed after auth: ${innerException?.message}", R.string.litres_screen_auth_error_token_generation)
