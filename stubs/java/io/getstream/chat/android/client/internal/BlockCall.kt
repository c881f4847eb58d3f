// Part of the Stream Chat stand-in (not served by any registry): a Call that runs its block
// against the in-memory chat service; a thrown error becomes a failed Result.
package io.getstream.chat.android.client.internal

import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.result.call.Call

class BlockCall<T : Any>(private val block: () -> Result<T>) : Call<T> {
    @Volatile private var canceled = false

    override fun execute(): Result<T> = try {
        block()
    } catch (e: Exception) {
        Result.Failure(Error.ThrowableError(e.message ?: e.toString(), e))
    }

    /**
     * Runs on the caller's thread; the SDK's enqueue runs in the background.
     */
    override fun enqueue(callback: Call.Callback<T>) {
        val result = execute()
        if (!canceled) callback.onResult(result)
    }

    override fun enqueue() {
        execute()
    }

    override suspend fun await(): Result<T> = execute()

    override fun cancel() {
        canceled = true
    }
}
