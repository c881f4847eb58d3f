/*
 * Adapts a file on disk to an OkHttp request body, so an upload streams its bytes rather than
 * holding them all in memory.
 */
package app.chat.messages.data

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** A request body that streams [file] as [contentType], read anew for each write. */
class RequestBodyWrapper(private val contentType: MediaType?, private val file: File) : RequestBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        // Each write opens a fresh source and closes it, so a retried request streams the whole
        // file again.
        file.source().use { sink.writeAll(it) }
    }
}
