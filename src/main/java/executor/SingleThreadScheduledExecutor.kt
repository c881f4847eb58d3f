/*
 * Runs delayed or periodic tasks on one named thread. Rejected tasks go to
 * LoggingRejectionHandler, which logs them and reports them as dropped. Each finished task, with
 * any error it threw, is then passed to logFutureFailure.
 */
package executor

import backpressure.BackPressureStrategy
import futures.logFutureFailure
import logging.InternalLogger
import java.util.concurrent.ScheduledThreadPoolExecutor

internal class SingleThreadScheduledExecutor(
    private val logger: InternalLogger,
    backPressureStrategy: BackPressureStrategy,
    executorContext: String
) : ScheduledThreadPoolExecutor(
    1,
    NamedThreadFactory(executorContext),
    LoggingRejectionHandler(logger, backPressureStrategy, executorContext)
) {

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        logFutureFailure(r, t, logger)
    }
}
