package ui.client

import app.coroutines2.JobKey
import java.util.concurrent.ThreadPoolExecutor

class ClientShutdownContinuation(
    private val runtime: ClientRuntime,
) {
    /**
     * Waits for the job of the client's coroutine context to complete, then
     * releases every executor entry and shuts its thread pool down, also when
     * waiting fails.
     */
    suspend operator fun invoke() {
        try {
            // checkNotNull throws IllegalStateException when the context has no job. The finally
            // block below still runs.
            checkNotNull(runtime.context[JobKey]).join()
        } finally {
            runtime.executors.forEach {
                // shutdown() lets already queued tasks finish but accepts no new ones.
                it.value.resource.release()
                (it.value.executorProvider.get() as ThreadPoolExecutor).shutdown()
            }
        }
    }
}
