/*
 * Turns a raw Retrofit response into the app's outcome in one step.
 */
package network.mapping

import com.squareup.moshi.Moshi
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import network.errors.UnspecifiedError
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * A raw call's outcome: a successful response with a body succeeds with that body; any other
 * response fails with an unspecified error and the HTTP failure as its cause ([moshi] is the
 * converter the callers pass along for error bodies; the body is not parsed here).
 */
fun Response<ResponseBody>.asResult(moshi: Moshi): AvatarResult {
    // body() is read once. A successful status with a null body, such as a 204, still ends as a
    // failure, and the HttpException keeps the status code for the caller.
    val body = body()
    return if (isSuccessful && body != null) Success(body) else Failure(UnspecifiedError.unspecified, null,
        HttpException(this))
}
