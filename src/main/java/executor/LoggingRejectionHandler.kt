/*
 * Handles tasks that a ThreadPoolExecutor refuses. Each non-null rejected task is logged at error
 * level, tagged for maintainers and telemetry along with the executor context. It is then reported
 * to the back-pressure strategy as a dropped item.
 */
package executor

import backpressure.BackPressureStrategy
import logging.DataTag
import logging.InternalLogger
import logging.LogLevel
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

internal class LoggingRejectionHandler(
    private val logger: InternalLogger,
    private val backPressureStrategy: BackPressureStrategy,
    private val executorContext: String
) : RejectedExecutionHandler {

    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor) {
        // A null task is ignored completely, so nothing is logged or dropped.
        if (r != null) {
            logger.log(
                LogLevel.ERROR,
                listOf(DataTag.MAINTAINER, DataTag.TELEMETRY),
                { "Task $r was rejected" },
                null,
                mapOf("executor.context" to executorContext)
            )
            backPressureStrategy.onItemDropped(r)
        }
    }
}
