/*
 * Shares an image through ShareManager. DrawableToBase64Job first turns the URL into a URI on the
 * file manager's dispatcher, and the URI is then shared with the title "Image".
 */
package image.share

import app.avatar2.DrawableToBase64Job
import kotlinx.coroutines.withContext
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure

internal class ShareImageSaver(
    private val deps: ImageShareDependencies,
    private val imageUrl: String
) {
    suspend operator fun invoke(): AvatarResult {
        // A null URI stops the call before share runs and returns EditMode.
        val imageUri = withContext(
            deps.fileManager.dispatcher,
            DrawableToBase64Job(deps.fileManager, imageUrl)
        ) ?: return Failure(EditMode, null, null)

        deps.shareManager.share(
            image = imageUri,
            title = "Image"
        )

        return Success(Unit)
    }
}
