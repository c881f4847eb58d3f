/*
 * Maps an ApiError to the Throwable behind it, for callers that need the cause.
 */
package app.lambdas.wrappers

import app.result.ApiError
import app.result.NetworkError
import app.result.ThrowableError

object ErrorUnwrapper {
    /**
     * The throwable behind an error: the cause of a network or throwable error, null for the rest.
     */
    @JvmStatic
    fun causeOf(error: ApiError): Throwable? = when (error) {
        is NetworkError -> error.cause
        is ThrowableError -> error.cause
        else -> null
    }
}
