package rawsource

import io.ktor.utils.io.ByteReadChannel

// Suspends until at least one byte is buffered in [channel] or it is closed.
suspend fun awaitAvailable(channel: ByteReadChannel): Boolean {
    // Passing 1 means any single buffered byte is enough to return.
    return channel.awaitContent(1)
}
