/*
 * Adapts a kotlinx-io RawSource into a ByteReadChannel whose readable bytes sit in an in-memory
 * Buffer, refilled by awaitContent on a coroutine context of its own. Cancelling cancels that
 * context's job, closes the source and sets closedToken from an IOException carrying the message;
 * after that awaitContent returns true at once and isClosedForRead turns true when the buffer is
 * drained.
 */
package rawsource

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.M_2
import io.ktor.utils.io.N_2
import io.ktor.utils.io.core.remaining
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.io.Buffer
import kotlinx.io.RawSource
import kotlinx.io.Source
import kotlin.coroutines.CoroutineContext
import java.io.IOException

@OptIn(InternalAPI::class)
internal class RawSourceChannel(
    val source: RawSource,
    val parent: CoroutineContext
) : ByteReadChannel {
    val buffer = Buffer()
    /**
     * A child of the parent context's job when there is one, so cancelling that parent also
     * cancels buffering.
     */
    val job = Job(parent[Job])
    val context: CoroutineContext = parent + job + CoroutineName("RawSourceChannel")
    var closedToken: N_2? = null

    override val closedCause: Throwable?
        get() = closedToken?.a(M_2.a)

    override fun cancel(throwable: Throwable?) {
        // A second cancel is ignored, so the first cause is kept.
        if (closedToken != null) return
        var cause: N_2?
        val message = throwable?.message ?: "Channel was cancelled"
        job.cancel(message, throwable)
        source.close()
        cause = N_2(IOException(throwable?.message ?: "Channel was cancelled", throwable))
        this.closedToken = cause
    }

    override val readBuffer: Source
        get() = buffer

    override val isClosedForRead: Boolean
        get() = closedToken != null && buffer.exhausted()

    override suspend fun awaitContent(min: Int): Boolean {
        if (closedToken != null) return true
        // Buffering runs on this channel's own coroutine context.
        withContext(context, AwaitContentLambda(this, min))
        return buffer.remaining >= min
    }
}
