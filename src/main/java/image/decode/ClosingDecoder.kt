/*
 * Bounds decoding concurrency. Each decode holds one semaphore permit for its whole run, and the
 * blocking work inside runInterruptible is interrupted if the coroutine is cancelled.
 */
package image.decode

import app.serialization.ActionRunnable
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Runs the decode interruptibly while holding a permit of [semaphore].
 */
class ClosingDecoder(
    internal val source: FileSourceHandle,
    internal val options: ImageOptions,
    private val semaphore: Semaphore,
    private val imageLoader: Any,
) : Decoder {
    override suspend fun decodeSuspend(): DecodeResult = semaphore.withPermit {
        runInterruptible { ActionRunnable(this@ClosingDecoder, 8).invoke() as DecodeResult }
    }
}
