/*
 * Builds a PNG multipart form, asks the profile API to generate an avatar, and keeps the resulting
 * avatar URL and a source image URL in a key-value store under two string preference keys. The two
 * flows expose those keys to observers. fetchProfileAvatar downloads an image on the injected
 * dispatcher, saves it through the file manager and then takes the same upload path, so a
 * successful fetch also updates the stored avatar URL.
 */
package app.profile2

import androidx.datastore.preferences.core.stringPreferencesKey
import app.analytics4.mapSuccess
import app.analytics4.toResult
import app.chat5.AvatarRepository
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.profile.api.UserProfileApi
import storage.FileManager
import kotlinx.coroutines.CoroutineDispatcher
import co.landero.luzia.core.profile.data.api.model.AvatarResponseDto
import network.errors.Success
import network.errors.AvatarResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.withContext
import network.errors.Failure
import network.errors.NetworkError

class ProfileRepositoryImpl(
    val profileApi: UserProfileApi,
    val fileManager: FileManager,
    val luziaDataStore: LuziaDataStore,
    val dispatcher: CoroutineDispatcher,
) : AvatarRepository {
    companion object {
        val profileImageUrlKey = stringPreferencesKey("profileImageUrl")
        val profileAvatarUrlKey = stringPreferencesKey("profileAvatarUrl")
    }

    val avatarUrlFlow = luziaDataStore.entryFor(profileAvatarUrlKey)
    val profileImageUrlFlow = luziaDataStore.entryFor(profileImageUrlKey)

    override suspend fun uploadAvatar(file: File): AvatarResult {
        val multipartBody = MultipartBody.Builder().apply {
            this.setType(MultipartBody.FORM)
            // Each request asks for the Emoji avatar style; the image part is named avatarImage
            // and is sent as image/png with the filename image.png.
            this.addFormDataPart("avatarStyle", "Emoji")
            this.addFormDataPart(
                name = "avatarImage",
                filename = "image.png",
                body = file.asRequestBody("image/png".toMediaType()),
            )
        }.build()

        val response = profileApi.generateAvatar(multipartBody)

        // Only the avatarURL string of a successful response is kept, and this one mapped result
        // feeds both the store write and the return value.
        val result = response.toResult().mapSuccess { dto: AvatarResponseDto -> dto.avatarURL }

        // The avatar URL is written to the store only when the result is an Success; every
        // other result is returned without storing anything.
        if (result is Success) {
            luziaDataStore.writeEntry(
                key = profileAvatarUrlKey,
                value = result.data,
            )
        }

        return result
    }

    override suspend fun fetchProfileAvatar(imageUrl: String): AvatarResult {
        val picture = try {
            withContext(dispatcher) {
                // The whole image is read into memory before it is written, and use closes the
                // stream even if reading throws.
                val bytes = URL(imageUrl).openStream().use { it.readBytes() }
                fileManager.writeFile("avatar", "source.png", bytes)
            }
        } catch (e: IOException) {
            return Failure(NetworkError.notConnected, null, e)
        }
        return uploadAvatar(picture)
    }

    override suspend fun saveAvatarUrl(url: String?) {
        // A null url removes the stored image URL instead of writing a null value.
        if (url == null) luziaDataStore.removeEntry(profileImageUrlKey) else luziaDataStore.writeEntry(profileImageUrlKey, url)
    }

    override suspend fun refreshUrls() {
        // Both stored URLs are cleared; nothing is downloaded or uploaded again here.
        luziaDataStore.removeEntry(profileImageUrlKey)
        luziaDataStore.removeEntry(profileAvatarUrlKey)
    }
}
