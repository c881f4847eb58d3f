package image.decode

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Runs the decode interruptibly while holding a permit of [semaphore].
 */
class ClosingDecoder(
    private val source: FileSourceHandle,
    private val options: ImageOptions,
    private val semaphore: Semaphore,
    private val imageLoader: Any,
) : Decoder {
    /**
     * The permit caps concurrent decodes. runInterruptible lets cancellation interrupt the
     * blocking decode, and the permit is released either way.
     */
    override suspend fun decode(): DecodeResult = semaphore.withPermit {
        runInterruptible { decodeBlocking(this@ClosingDecoder) }
    }
}
