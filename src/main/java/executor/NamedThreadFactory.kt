/*
 * Builds non-daemon, normal-priority threads named from the executor context plus a per-factory
 * counter.
 */
package executor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(private val executorContext: String) : ThreadFactory {
    private val threadCounter = AtomicInteger(1)

    override fun newThread(r: Runnable?): Thread {
        val baseName = "datadog-$executorContext-thread"
        // The counter starts at 1, so context "upload" gives "datadog-upload-thread-1", then
        // "datadog-upload-thread-2".
        val threadNumber = threadCounter.getAndIncrement()

        return Thread(r, "$baseName-$threadNumber").apply {
            priority = Thread.NORM_PRIORITY
            isDaemon = false
        }
    }
}
