/*
 * Used by the share and save jobs to fetch an image and encode it for the file manager.
 */
package app.avatar2

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import java.io.ByteArrayOutputStream

/**
 * Loads the image at [imageUrl] through the app's image loader and returns it as a Base64 PNG, or
 * null when it cannot be loaded.
 */
internal suspend fun loadImageAsBase64Png(context: Context, imageUrl: String): String? {
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        // A software bitmap, so it can be compressed.
        .allowHardware(false)
        .build()
    // A failed request gives an error result rather than a SuccessResult, so the function returns
    // null.
    val result = SingletonImageLoader.get(context).execute(request) as? SuccessResult ?: return null
    val bytes = ByteArrayOutputStream().use { out ->
        result.image.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
        out.toByteArray()
    }
    // NO_WRAP keeps the string on one line, and PNG ignores the quality value of 100.
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}
