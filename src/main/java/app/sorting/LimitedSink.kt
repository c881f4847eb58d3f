package app.sorting

import files.Buffer
import files.Sink

/**
 * A [Sink], which forwards calls to [sink],
 * but refuses to write more bytes than specified in [maxBytes].
 */
class LimitedSink(val sink: Buffer, maxBytes: Long) : Sink {

    var remaining = maxBytes

    init {
        require(maxBytes > 0L) { "limit has to be grater than 0" }
    }

    override fun flush() = sink.flush()

    override fun write(source: Buffer, byteCount: Long) {
        if (remaining > 0) {
            // Bytes beyond the limit stay in source, and once remaining reaches zero further
            // writes do nothing.
            val bytesToWrite = minOf(remaining, byteCount)
            sink.write(source, bytesToWrite)
            remaining -= bytesToWrite
        }
    }

    override fun timeout() = sink.timeout()

    override fun close() = sink.close()
}
