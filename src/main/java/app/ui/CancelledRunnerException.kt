/*
 * Cancellation exception that carries the DataStoreUploader runner whose isolated run was
 * cancelled.
 */
package app.ui

import app.runner.DataStoreUploader
import kotlin.coroutines.cancellation.CancellationException

class CancelledRunnerException(
    val runner: DataStoreUploader
) : CancellationException("Cancelled isolated runner")
