// Stand-in for Stream Chat's RetrofitCall (not served by any registry): a chat Call backed by a
// Retrofit call; failed HTTP responses become errors through the parser.
package io.getstream.chat.android.client.call

import io.getstream.chat.android.client.parser.ChatParser
import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.result.call.Call
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetrofitCall<T : Any>(
    private val call: retrofit2.Call<T>,
    private val parser: ChatParser,
    private val callScope: CoroutineScope,
) : Call<T> {
    override fun execute(): Result<T> = try {
        val response = call.clone().execute()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body)
        else Result.Failure(parser.toError(response.raw().newBuilder().body(response.errorBody()).build()))
    } catch (e: Exception) {
        Result.Failure(Error.NetworkError(e.message ?: "Request failed", serverErrorCode = 1000, cause = e))
    }

    override fun enqueue(callback: Call.Callback<T>) {
        callScope.launch { callback.onResult(await()) }
    }

    override suspend fun await(): Result<T> = withContext(Dispatchers.IO) { execute() }

    override fun cancel() = call.cancel()
}
