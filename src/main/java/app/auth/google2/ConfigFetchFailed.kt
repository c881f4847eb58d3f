/*
 * ProcessingException thrown by fetchOpenIdConfiguration when Google's discovery document can't be
 * loaded; the AppAuth cause may be null.
 */
package app.auth.google2

import co.landero.luzia.R

import net.openid.appauth.AuthorizationException

internal data class ConfigFetchFailed(val innerException: AuthorizationException?) :
    ProcessingException("Config fetch failed from google servers: ${innerException?.message}", R.string.litres_screen_auth_error_config)
