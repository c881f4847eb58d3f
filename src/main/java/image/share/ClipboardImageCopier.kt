/*
 * Copies an image to the system clipboard. DrawableToBase64Job turns the image URL into a URI on
 * the file manager's dispatcher, and a URI clip labelled "Image" is then set as the primary clip.
 */
package image.share

import android.content.ClipData
import android.content.ClipboardManager
import app.avatar2.DrawableToBase64Job
import kotlinx.coroutines.withContext
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure

internal class ClipboardImageCopier(
    private val deps: ImageShareDependencies,
    private val imageUrl: String
) {
    suspend operator fun invoke(): AvatarResult {
        // A null URI from the job ends the call early with EditMode, before the clipboard is
        // touched; a missing clipboard service gives DayKey.
        val imageUri = withContext(
            deps.fileManager.dispatcher,
            DrawableToBase64Job(deps.fileManager, imageUrl)
        ) ?: return Failure(EditMode, null, null)

        val clipboardManager =
            deps.context.getSystemService(ClipboardManager::class.java)
                ?: return Failure(DayKey, null, null)

        // Passing the content resolver lets ClipData look up the URI's MIME type.
        val clip = ClipData.newUri(
            deps.context.contentResolver,
            "Image",
            imageUri
        )

        clipboardManager.setPrimaryClip(clip)
        // Success is reported through Success carrying Unit.
        return Success(Unit)
    }
}
