/*
 * A suspend job that yields a shareable URI for a remote image and stops with null at the first
 * step that fails.
 */
package app.avatar2

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import storage.FileManager

/**
 * Turns the image at [imageUrl] into a content URI other apps can read: the loaded drawable is
 * encoded as a Base64 PNG and written by [fileManager] to the shared images file. Null when the
 * image cannot be loaded or the file manager has no context. Run with withContext(dispatcher, job).
 */
class DrawableToBase64Job(
    private val fileManager: FileManager,
    private val imageUrl: String,
) : suspend (CoroutineScope) -> Uri? {
    override suspend fun invoke(scope: CoroutineScope): Uri? {
        // Without a context nothing can be loaded, so the job ends early.
        val context = fileManager.context ?: return null
        val base64 = loadImageAsBase64Png(context, imageUrl) ?: return null
        return fileManager.decodeImageToUri(base64)
    }
}
