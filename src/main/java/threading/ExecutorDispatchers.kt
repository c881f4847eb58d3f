/*
 * Wraps executors in ExecutorWorker instances: io and background both run on the same background
 * ExecutorService, while blocking runs on the blocking one. assertBackgroundThread passes a
 * LoadListener and the shared background message to checkThread.
 */
package threading

import app.listeners.LoadListener
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutorService

internal class ExecutorDispatchers(
    backgroundExecutorService: ExecutorService,
    blockingExecutorService: ExecutorService
) {
    val io: ExecutorWorker = ExecutorWorker(backgroundExecutorService)
    val background: ExecutorWorker = ExecutorWorker(backgroundExecutorService)

    init {
        Tasks.forResult<Any?>(null)
    }

    val blocking: ExecutorWorker = ExecutorWorker(blockingExecutorService)

    companion object {
        @JvmStatic
        fun assertBackgroundThread() = checkThread(LoadListener(6), ThreadCheckMessage.BACKGROUND)
    }
}
