/*
 * Converts eithernet call results into AvatarResult and offers helpers that read or transform that
 * result. The top-level extensions only forward to the object, so both call styles behave the
 * same.
 */
package app.analytics4

import app.tools.dynamic.DynamicToolResultModel
import com.slack.eithernet.ApiResult
import network.errors.ApiError
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import network.errors.NetworkError
import network.errors.UnspecifiedError

/**
 * Turns the API's [ApiResult] into the app's [AvatarResult] and works on the result: a success keeps
 * its body; a network failure becomes [NetworkError] with its cause; any other failure becomes
 * [UnspecifiedError] (an unknown failure keeps its cause).
 */
object ResponseMapper {
    /**
     * The when covers every ApiResult kind. A NetworkFailure keeps result.error as the cause,
     * while HTTP and API failures carry neither a body nor a cause into the Failure.
     */
    @JvmStatic
    fun toResult(result: ApiResult<*, *>): AvatarResult = when (result) {
        is ApiResult.Success -> Success(result.value)
        is ApiResult.Failure.NetworkFailure -> Failure(NetworkError.notConnected, null, result.error)
        is ApiResult.Failure.UnknownFailure -> Failure(UnspecifiedError.unspecified, null, result.error)
        is ApiResult.Failure.HttpFailure -> Failure(UnspecifiedError.unspecified, null, null)
        is ApiResult.Failure.ApiFailure -> Failure(UnspecifiedError.unspecified, null, null)
    }

    /**
     * Gives the same result as toResult, under a second name.
     */
    @JvmStatic
    fun unwrap(result: ApiResult<*, *>): AvatarResult = toResult(result)

    /** Applies [transform] to a success value; a failure is returned as it is. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T, R> map(result: AvatarResult, transform: (T) -> R): AvatarResult = when (result) {
        is Success -> Success(transform(result.value as T))
        is Failure -> result
    }

    /**
     * Forwards to map unchanged.
     */
    @JvmStatic
    fun <T, R> mapSuccess(result: AvatarResult, transform: (T) -> R): AvatarResult = map(result, transform)

    /**
     * A Failure with the given error and null for both other arguments.
     */
    @JvmStatic
    fun failure(error: ApiError): AvatarResult = Failure(error, null, null)

    /** The success value, or null for a failure. */
    @JvmStatic
    fun getOrNull(result: AvatarResult): Any? = (result as? Success)?.value

    /** The dynamic tool result a success holds, or null. */
    @JvmStatic
    fun extract(result: AvatarResult): DynamicToolResultModel? = getOrNull(result) as? DynamicToolResultModel
}

/**
 * Extension form of ResponseMapper.toResult.
 */
fun ApiResult<*, *>.toResult(): AvatarResult = ResponseMapper.toResult(this)

/**
 * Extension form of ResponseMapper.map. The cast to T is unchecked, so a wrong T only fails once
 * transform uses the value.
 */
fun <T, R> AvatarResult.mapSuccess(transform: (T) -> R): AvatarResult = ResponseMapper.map(this, transform)

/** The success value as [T], or null for a failure. */
@Suppress("UNCHECKED_CAST")
fun <T> AvatarResult.unwrap(): T? = ResponseMapper.getOrNull(this) as T?

/** The body of a successful call, or null for any failure. */
fun <T : Any> ApiResult<T, *>.getOrNull(): T? = (this as? ApiResult.Success<T>)?.value
