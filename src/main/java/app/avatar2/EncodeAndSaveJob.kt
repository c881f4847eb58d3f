/*
 * A suspend job that saves a remote image to the gallery and reports the outcome as an
 * AvatarResult with a SaveResultCode error.
 */
package app.avatar2

import android.os.Environment
import imagesave.SaveResultCode
import kotlinx.coroutines.CoroutineScope
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import storage.FileManager
import gallery.SaveResultCode as GallerySaveResult

/**
 * Saves the image at [imageUrl] to the gallery: the loaded drawable is encoded as a Base64 PNG and
 * saved by [fileManager]. Success carries Unit; a refused storage permission is ERROR_PERMISSION,
 * unmounted shared storage ERROR_API_LEVEL, anything else (no image, failed write) ERROR_GENERAL.
 * Run with withContext(dispatcher, job).
 */
class EncodeAndSaveJob(
    private val fileManager: FileManager,
    private val imageUrl: String,
) : suspend (CoroutineScope) -> AvatarResult? {
    override suspend fun invoke(scope: CoroutineScope): AvatarResult? {
        // The checks run cheapest first: context, then storage state, then the network load. Each
        // failure returns at once.
        val context = fileManager.context ?: return Failure(SaveResultCode.ERROR_GENERAL, null, null)
        // Any state other than MEDIA_MOUNTED, read-only storage included, counts as unavailable.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return Failure(SaveResultCode.ERROR_API_LEVEL, null, null)
        }
        val base64 = loadImageAsBase64Png(context, imageUrl)
            ?: return Failure(SaveResultCode.ERROR_GENERAL, null, null)
        // Only the gallery's Forbidden maps to ERROR_PERMISSION; every other failure becomes
        // ERROR_GENERAL. The save's throwable is kept as the cause.
        return when (val saved = fileManager.saveImageToGallery(base64)) {
            is Failure -> Failure(
                if (saved.error == GallerySaveResult.Forbidden) SaveResultCode.ERROR_PERMISSION
                else SaveResultCode.ERROR_GENERAL,
                null,
                saved.throwable,
            )
            else -> Success(Unit)
        }
    }
}
