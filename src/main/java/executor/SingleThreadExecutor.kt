/*
 * Runs tasks one at a time, in submission order, on a single named thread. Waiting tasks sit in an
 * unbounded queue, so the pool rejects tasks only after it has been shut down. Once each task
 * finishes, the task and any error it threw are passed to logFutureFailure.
 */
package executor

import backpressure.BackPressureStrategy
import app.concurrent.TaskExecutor
import futures.logFutureFailure
import logging.InternalLogger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class SingleThreadExecutor(
    private val logger: InternalLogger,
    backpressureStrategy: BackPressureStrategy,
    executorContext: String
) : ThreadPoolExecutor(
    1,
    1,
    KEEP_ALIVE_TIMEOUT_MS,
    TimeUnit.MILLISECONDS,
    LinkedBlockingQueue<Runnable>(),
    NamedThreadFactory(executorContext),
    BackPressureRejectionHandler(logger, backpressureStrategy, executorContext)
), TaskExecutor {

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        // The superclass hook runs first, and the failure check follows it.
        super.afterExecute(r, t)
        logFutureFailure(r, t, logger)
    }

    companion object {
        /**
         * Five seconds gives 5000, which the constructor reads as milliseconds.
         */
        val KEEP_ALIVE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5)
    }
}
