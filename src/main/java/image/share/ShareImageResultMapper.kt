/*
 * Saves an image by running EncodeAndSaveJob on the file manager's dispatcher, then turns the
 * job's outcome into an AvatarResult that carries no payload.
 */
package image.share

import app.avatar2.EncodeAndSaveJob
import imagesave.SaveResultCode
import kotlinx.coroutines.withContext
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure

internal class ShareImageResultMapper(
    private val deps: ImageShareDependencies,
    private val imageUrl: String
) {
    suspend operator fun invoke(): AvatarResult {
        val result = withContext(
            deps.fileManager.dispatcher,
            EncodeAndSaveJob(deps.fileManager, imageUrl)
        )

        return when (result) {
            is Success -> Success(Unit)
            is Failure -> when (result.error as SaveResultCode) {
                SaveResultCode.ERROR_API_LEVEL -> Failure(DefaultStorage, null, null)
                SaveResultCode.ERROR_PERMISSION -> Failure(YearKey, null, null)
                SaveResultCode.ERROR_GENERAL -> Failure(DateField, null, null)
            }
            // A null result from the job is reported as EditMode, the same key the other share
            // actions use when no image is produced.
            null -> Failure(EditMode, null, null)
        }
    }
}
