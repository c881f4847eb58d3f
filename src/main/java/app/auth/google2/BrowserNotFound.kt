/*
 * Wraps a possibly null ActivityNotFoundException into a ProcessingException that carries the
 * browser-error string resource.
 */
package app.auth.google2

import co.landero.luzia.R

import android.content.ActivityNotFoundException

internal data class BrowserNotFound(val innerException: ActivityNotFoundException?) :
    ProcessingException("Browser not found: ${innerException?.message}", R.string.litres_screen_auth_error_browser)
