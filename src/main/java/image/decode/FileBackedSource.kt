/*
 * Wraps a buffered stream so callers can read it as a stream or, on demand, as a file. getSource
 * drains the stream into a temporary file once and drops the stream, and later getBufferedSource
 * calls reopen from that file. getSourceSnapshot reports the file without forcing the copy. close
 * makes every lock-guarded accessor fail and deletes the file.
 */
package image.decode

import app.analytics4.ProfileSheets
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

/**
 * [FileSourceHandle] backed by a [BufferedSource]. The source is copied to a
 * temporary file on the first call to [getSource]. All mutable state is
 * guarded by a single lock.
 */
class FileBackedSource(
    source: BufferedSource,
    fileSystem: FileSystem,
    metadata: ProfileSheets,
) : FileSourceHandle {
    private val fileSystem: FileSystem = fileSystem
    private val metadata: ProfileSheets = metadata
    private var source: BufferedSource? = source
    private val lock: Any = Any()
    private var cachedPath: Path? = null
    private var closed = false

    override fun getMetadata(): ProfileSheets {
        return metadata
    }

    override fun getBufferedSource(): BufferedSource {
        synchronized(lock) {
            check(!closed) { "closed" }
            var s: BufferedSource? = source
            // Source is null only after getSource has moved the data to a file, so cachedPath is
            // set here; the reopened stream is stored for later calls.
            if (s == null) {
                // compute lazily — protected by the outer synchronized block
                val path: Path = cachedPath!!
                val newSource: BufferedSource =
                    fileSystem.source(path).buffer().also { source = it }
                s = newSource
            }
            return s
        }
    }

    override fun getFileSystem(): FileSystem {
        return fileSystem
    }

    override fun getSource(): Path {
        synchronized(lock) {
            check(!closed) { "closed" }
            var path: Path? = cachedPath
            if (path == null) {
                val temp = Paths.createTemp(fileSystem)
                // The copy consumes the original stream, which is why the stream is cleared below;
                // mustCreate is false.
                fileSystem.sink(temp, false).buffer().use { sink ->
                    sink.writeAll(source!!)
                }
                path = temp
                source = null
                cachedPath = path
            }
            return path
        }
    }

    override fun getSourceSnapshot(): Path? {
        synchronized(lock) {
            check(!closed) { "closed" }
            return cachedPath
        }
    }

    /**
     * Runtime exceptions from closing the stream propagate; any other exception is swallowed.
     */
    override fun close() {
        synchronized(lock) {
            closed = true
            source?.let {
                try {
                    it.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }
            }
            cachedPath?.let { fileSystem.delete(it) }
        }
    }
}
