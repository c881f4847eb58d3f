package results

import network.errors.ApiError
import network.errors.AvatarResult
import network.errors.Failure

/** This error as a failed outcome, without extra data or cause. */
fun ApiError.asFailure(): AvatarResult = Failure(this, null, null)

/** A failure with its error replaced by [transform] of it (data and cause kept); a success as it is. */
fun AvatarResult.mapError(transform: (ApiError) -> ApiError): AvatarResult = when (this) {
    is Failure -> copy(error = transform(error))
    else -> this
}
