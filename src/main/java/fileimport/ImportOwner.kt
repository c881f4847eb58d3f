/*
 * Holds what file imports need (a dispatcher, an error reporter and a context) and passes itself
 * to the copy task. A one-slot channel hands shared files on to the chat.
 */
package fileimport

import analytics.AnalyticsRouter
import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking

/**
 * Copies files the app receives (shared intents, pickers) into local files. Shared files wait in
 * [importedFiles] until the chat takes them.
 */
class ImportOwner(
    private val ioDispatcher: CoroutineDispatcher,
    @JvmField val errorReporter: AnalyticsRouter,
    @JvmField val context: Context,
) {
    val supportedMimeTypes: List<String> = listOf("audio/")

    /**
     * Conflated: a file not yet taken is replaced by the next one sent.
     */
    val importedFiles = Channel<ImportedFile?>(Channel.CONFLATED)

    /** Resolves [uri] to a local file (see [CopyUriToFileTask]); null when it cannot be read. */
    @Suppress("UNCHECKED_CAST")
    fun importFile(uri: Uri, filePrefix: String, extension: String): File? = runBlocking(ioDispatcher) {
        val task = CopyUriToFileTask(uri, this@ImportOwner, filePrefix, extension, null)
        (task as suspend CoroutineScope.() -> File?).invoke(this)
    }
}
