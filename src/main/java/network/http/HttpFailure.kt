/*
 * Gives each kind of failed call its own subclass. Network and timeout failures both keep the
 * IOException, and an unknown failure keeps any Throwable.
 */
package network.http

import java.io.IOException

/**
 * Why a call to the app's API gave no body, as the repositories map it to their own errors: the
 * connection failed ([NetworkFailure]) or timed out ([TimeoutFailure]), the server answered with
 * an error status ([HttpStatusFailure], with the decoded error body if any), or something else
 * went wrong ([UnknownFailure]).
 */
sealed class HttpFailure

data class NetworkFailure(val cause: IOException) : HttpFailure()

data class TimeoutFailure(val cause: IOException) : HttpFailure()

data class UnknownFailure(val cause: Throwable) : HttpFailure()

/**
 * code is the HTTP status; body may be null when no error body was decoded.
 */
data class HttpStatusFailure(val code: Int, val body: Any?) : HttpFailure()
