/*
 * Wraps an optional cause as a processing error that quotes the cause's message.
 */
package app.auth.google2

import co.landero.luzia.R

data class UserCancelled(
    val innerException: Exception?,
) : ProcessingException("User cancelled auth flow: ${innerException?.message}", R.string.error_processing)
