/*
 * Holds data either as a pending source or as a temp file in a cache directory, and returns the
 * metadata given at construction. Every accessor synchronizes on the instance and throws
 * IllegalStateException once close() has run. getFile() writes the pending source to a file once.
 * Later calls return that same file, and the pending source and directory factory are dropped.
 */
package app.imaging

import java.io.File

internal class DiskCacheEntry(
    private var pendingSource: tt.k_2?,
    private var cacheDirectoryFactory: (() -> File)?,
    private val metadata: Encoder,
) : ChatAction() {

    private var filePath: tt.C? = null
    private var closed = false
    override val cachedFile: tt.C?
        @Synchronized get() {
            check(!this.closed) { "closed" }
            return this.filePath
        }

    override fun getFile(): tt.C {
        synchronized(this) {
            if (this.closed) {
                throw IllegalStateException("closed")
            } else {
                val existing: tt.C? = this.filePath
                if (existing != null) {
                    return existing
                } else {
                    // Non-null here unless the entry was built with null, because the factory is
                    // cleared only after filePath is set.
                    val factory = this.cacheDirectoryFactory!!
                    val cacheDirectory = factory.invoke()
                    check(cacheDirectory.isDirectory()) { "cacheDirectory must be a directory." }
                    // A null suffix gives the ".tmp" suffix; the name starts with "tmp".
                    val file = kh.B_2.f(File.createTempFile("tmp", null as String?, cacheDirectory))
                    val sink = tt.b_2.b(tt.o_2.a.B(file, false))
                    var failure: Throwable? = null

                    try {
                        val pending = this.pendingSource!!

                        sink.t(pending)
                    } catch (writeError: Throwable) {
                        failure = writeError

                        try {
                            sink.close()
                        } catch (closeError: Throwable) {
                            Xq.f_2.a(failure, closeError)
                        }
                    }

                    // On success the sink is closed only here, so each path closes it once.
                    val written = failure == null
                    if (written) {
                        try {
                            sink.close()
                        } catch (closeError: Throwable) {
                            failure = closeError
                        }
                    }

                    // On failure no state changes, so the temp file stays on disk and a later
                    // getFile() creates another.
                    if (failure != null) {
                        throw failure
                    } else {
                        this.pendingSource = null
                        this.filePath = file
                        this.cacheDirectoryFactory = null
                        return file
                    }
                }
            }
        }
    }

    override fun getMetadata(): Encoder {
        return this.metadata
    }

    @Synchronized
    override fun close() {
        this.closed = true
        val pending: tt.k_2? = this.pendingSource
        if (pending != null) {
            Sc.g_2.a(pending)
        }

        val path: tt.C? = this.filePath
        if (path != null) {
            tt.o_2.a.e(path)
        }
    }

    override val source: tt.k_2
        @Synchronized get() {
            check(!this.closed) { "closed" }
            pendingSource?.let {
                return it
            }
            // Once getFile() has cleared the pending source, the data is reopened from filePath
            // and cached, so later reads return that object until close.
            val buffered = tt.b_2.c(tt.o_2.a.D(this.filePath!!))
            this.pendingSource = buffered
            return buffered
        }
}
