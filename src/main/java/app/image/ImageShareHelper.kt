/*
 * Moves images in and out of shareable form: it reads Base64 text from two EXIF tags of an image
 * file, looks up a MediaStore content URI for a file path, and writes a bitmap to the app cache to
 * hand out through a FileProvider URI. Both EXIF readers follow one pattern. They decode the tag,
 * fall back to its raw text when decoding throws, and turn a failure to open the file into an
 * empty string. The two URI methods return null rather than throwing when nothing is found or the
 * write fails.
 */
package app.image

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageShareHelper {
    /**
     * Only an IOException from opening the file reaches the outer catch; a decoding exception is
     * caught inside and yields the raw tag text instead.
     */
    fun readPromptFromImage(image: File): String =
        try {
            val exif = ExifInterface(image.absolutePath)
            exif.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION).orEmpty().let {
                try {
                    val decodedPrompt = String(Base64.decode(it, Base64.DEFAULT))
                    decodedPrompt
                } catch (e: Exception) {
                    android.util.Log.d("ExampleApp", "Error decoding prompt: ${e.message}")
                    exif.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION).orEmpty()
                }
            }
        } catch (e: IOException) {
            android.util.Log.d("ExampleApp", "Error decoding prompt: ${e.message}")
            ""
        }

    /**
     * Same decode-or-raw-text path as readPromptFromImage, applied to the unique-ID tag.
     */
    fun readRequestIdFromImage(image: File): String =
        try {
            val exif = ExifInterface(image.absolutePath)
            exif.getAttribute(ExifInterface.TAG_IMAGE_UNIQUE_ID).orEmpty().let {
                try {
                    val decodedRequestId = String(Base64.decode(it, Base64.DEFAULT))
                    decodedRequestId
                } catch (e: Exception) {
                    android.util.Log.d("ExampleApp", "Error decoding request id: ${e.message}")
                    exif.getAttribute(ExifInterface.TAG_IMAGE_UNIQUE_ID).orEmpty()
                }
            }
        } catch (e: IOException) {
            android.util.Log.d("ExampleApp", "Error decoding request id: ${e.message}")
            ""
        }

    fun getMediaStoreUri(
        imageFile: File,
        contentResolver: ContentResolver,
    ): Uri? {
        val selectionArgs = arrayOf(imageFile.absolutePath)
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // Matches the DATA column against the absolute path, and the first row's _ID, say 42, is
        // appended to EXTERNAL_CONTENT_URI; a null cursor, no rows or a missing column all fall
        // through to null.
        contentResolver
            .query(contentUri, projection, "${MediaStore.Images.Media.DATA} = ?", selectionArgs, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    if (idColumn != -1) {
                        return Uri.withAppendedPath(contentUri, cursor.getLong(idColumn).toString())
                    }
                }
            }
        return null
    }

    fun saveBitmapForSharing(
        context: Context,
        bitmap: Bitmap,
        index: Int?, // Optional parameter for a numeric postfix
    ): Uri? {
        val cachePath = File(context.cacheDir, "images")

        try {
            cachePath.mkdirs() // Create directory if it doesn't exist
            // An index of 3 gives shared_image_3.png, while a null index always reuses
            // shared_image.png, so each call replaces any earlier file of the same name.
            val postfix = if (index != null) "_$index" else "" // Add postfix based on index
            val file = File(cachePath, "shared_image$postfix.png") // Append postfix to the filename
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out) // Save as PNG
            out.flush() // Ensure the data is written to the file
            out.close()
            // Hands out a content URI under the authority made of the package name plus
            // .fileprovider, not the cache file path.
            return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: IOException) {
            android.util.Log.d("Error", "IOException while trying to write file for sharing: ${e.message}")
        }
        return null
    }
}
