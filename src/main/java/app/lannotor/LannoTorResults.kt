/*
 * Results flow one way. An ApiResult goes through mapErrors or unwrap into an AvatarResult, and
 * then map, onSuccess and onFailure chain on it; each returns a result, so the calls can be strung
 * together. In mapErrors only network and unknown failures keep their throwable as the Failure's
 * cause. An HTTP 404, for example, becomes transform(HttpStatusFailure(404, body)) with a null
 * cause, and the second field of every Failure is null. A SocketTimeoutException is an
 * InterruptedIOException, so it counts as a timeout.
 */
package app.lannotor

import app.analytics4.ResponseMapper
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import network.errors.ApiError
import network.errors.Success
import network.errors.AvatarResult
import network.errors.ExtraData
import network.errors.ExtraErrorDetail
import network.errors.Failure
import network.http.HttpFailure
import network.http.HttpStatusFailure
import network.http.NetworkFailure
import network.http.TimeoutFailure
import network.http.UnknownFailure
import java.io.InterruptedIOException

/*
 * The result steps the LannoTor repository chains on its API calls: an [ApiResult] becomes the
 * app's [AvatarResult], either as it is ([unwrap]) or with its failure turned into the caller's
 * own error ([mapErrors]).
 */

/**
 * A success keeps its body; a failure is described as an [HttpFailure] (a timed-out connection
 * as [TimeoutFailure], a 2xx whose body could not be read as an [HttpStatusFailure] of 200) and
 * [transform] makes the error of the [Failure] from it, keeping the cause.
 */
inline fun ApiResult<*, *>.mapErrors(transform: (HttpFailure) -> ApiError): AvatarResult = when (this) {
    is ApiResult.Success -> Success(value)
    is ApiResult.Failure.NetworkFailure -> Failure(
        transform(if (error is InterruptedIOException) TimeoutFailure(error) else NetworkFailure(error)),
        null,
        error,
    )
    is ApiResult.Failure.UnknownFailure -> Failure(transform(UnknownFailure(error)), null, error)
    is ApiResult.Failure.HttpFailure -> Failure(transform(HttpStatusFailure(code, error)), null, null)
    is ApiResult.Failure.ApiFailure -> Failure(transform(HttpStatusFailure(200, error)), null, null)
}

/** The call's result without mapping its errors (see [ResponseMapper.toResult]). */
fun ApiResult<*, *>.unwrap(): AvatarResult = ResponseMapper.unwrap(this)

/** Applies [transform] to a success value; a failure stays as it is. */
fun AvatarResult.map(transform: (Any?) -> Any?): AvatarResult = ResponseMapper.map(this, transform)

/** Runs [action] with the value of a success; the result is returned unchanged. */
inline fun AvatarResult.onSuccess(action: (Any?) -> Unit): AvatarResult {
    // Because the function is inline, action may return from the calling function; a Failure skips
    // it.
    if (this is Success) action(value)
    // Returning the same result lets onFailure or map follow in the same chain.
    return this
}

/** Runs [action] with a failure; the result is returned unchanged. */
inline fun AvatarResult.onFailure(action: (Failure) -> Unit): AvatarResult {
    // A Success skips action, and the inline body lets action return from the caller as well.
    if (this is Failure) action(this)
    return this
}

/** This error as a failed result. */
fun ApiError.failure(): AvatarResult = ResponseMapper.failure(this)

/** The field errors of an error body (none when it carries no extra data). */
fun ErrorDto.toExtraData(): ExtraData = ExtraData(
    error.extraData?.dataErrors.orEmpty().map { ExtraErrorDetail(it.key, it.message) },
)
