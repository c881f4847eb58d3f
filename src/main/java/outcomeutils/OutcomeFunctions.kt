/*
 * Bridges EitherNet results and the app's outcome type through static helpers that Java can call.
 */
package outcomeutils

import com.slack.eithernet.ApiResult
import network.errors.ApiError
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure

/**
 * Steps from an API call's [ApiResult] to the app's [AvatarResult]: [mapSuccess] changes the body of
 * a success, [mapFailure] ends the chain (a success keeps its value, a failure becomes what the
 * mapper makes of it).
 */
object OutcomeFunctions {
    /**
     * Only a success is transformed. A failure passes through as the same object, because a
     * failure holds no success type.
     */
    @JvmStatic
    fun <T : Any, R : Any, E : Any> mapSuccess(result: ApiResult<T, E>, transform: (T) -> R): ApiResult<R, E> =
        when (result) {
            is ApiResult.Success -> ApiResult.success(transform(result.value))
            is ApiResult.Failure -> result
        }

    /**
     * transform must return an AvatarResult, or the cast throws ClassCastException. A success's
     * value is wrapped unchanged.
     */
    @JvmStatic
    fun <T : Any, E : Any> mapFailure(result: ApiResult<T, E>, transform: (ApiResult.Failure<E>) -> Any): AvatarResult =
        when (result) {
            is ApiResult.Success -> Success(result.value)
            is ApiResult.Failure -> transform(result) as AvatarResult
        }

    /**
     * Wraps the error with no data and no cause, the same as ApiError.asFailure.
     */
    @JvmStatic
    fun failure(error: ApiError): AvatarResult = Failure(error, null, null)
}
