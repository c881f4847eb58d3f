package app.chat5

import network.errors.AvatarResult
import java.io.File

/**
 * The user's avatar: generating one from a picture and the avatar/picture URLs kept on the device.
 */
interface AvatarRepository {
    /** Generates an avatar from the image; a successful result holds the avatar URL. */
    suspend fun uploadAvatar(file: File): AvatarResult

    /**
     * Generates an avatar from the picture at [imageUrl] (downloaded first); a successful result holds the avatar
     * URL.
     */
    suspend fun fetchProfileAvatar(imageUrl: String): AvatarResult

    /** Keeps the given picture URL as the user's profile picture. */
    suspend fun saveAvatarUrl(url: String?)

    /** Forgets both stored URLs (sign-out). */
    suspend fun refreshUrls()
}
