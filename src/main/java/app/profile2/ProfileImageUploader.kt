/*
 * Saves the given image URL to the repository's data store, converts that image to PNG bytes and
 * writes them to images/profile.png on the file manager's dispatcher, then uploads the file as an
 * avatar. The URL is written before any image work starts, so it stays stored even when conversion
 * or upload fails.
 */
package app.profile2

import app.avatar2.DrawableToPngBytesJob
import app.avatar2.WriteImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import network.errors.AuthMethod
import network.errors.AvatarResult
import network.errors.Failure

class ProfileImageUploader(
    private val repository: ProfileRepositoryImpl,
    private val imageUrl: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): AvatarResult {
        repository.luziaDataStore.writeEntry(
            key = ProfileRepositoryImpl.profileImageUrlKey,
            value = imageUrl,
        )

        runCatching {
            val processed = DrawableToPngBytesJob(repository.fileManager, imageUrl, null)

            // A null result from the PNG job leaves runCatching early, so the method falls through
            // to the Failure below.
            val bytes = withContext(repository.fileManager.dispatcher, processed) ?: return@runCatching

            val writeJob = WriteImageFile(
                repository.fileManager,
                folderName = "images",
                fileName = "profile.png",
                bytes = bytes,
                null,
            )

            val imageFile = withContext(repository.fileManager.dispatcher, writeJob)

            // This returns from invoke itself because runCatching is inline, so the repository's
            // result skips the Failure fallback whether or not it succeeded.
            return repository.uploadAvatar(imageFile)
        }
        // Missing image bytes and any failure while preparing or uploading end here.
        return Failure(AuthMethod.Unknown, null, null)
    }
}
