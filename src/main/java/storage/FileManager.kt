/*
 * Wraps file work that needs a Context, which is set after construction and checked on every use.
 * writeFile and saveImageToGallery switch to the dispatcher themselves; resolveFile and
 * decodeImageToUri run on the caller's thread. Both Base64 paths accept a payload with or without
 * a data-URL prefix by keeping only the text after "base64,".
 */
package storage

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import gallery.SaveResultCode
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * The app's file helper: files under the app's private folders and images handed to other apps.
 * The graph builds it with no arguments and then sets [context] and [dispatcher]
 * (AppComponent.createRemoteSource).
 */
class FileManager {
    @JvmField
    var context: Context? = null

    @JvmField
    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Throws IllegalStateException with this message while context is still null.
     */
    private fun requireContext(): Context = checkNotNull(context) { "FileManager used before its context was set" }

    /** The file [fileName] (a path relative to the app's files folder). */
    fun resolveFile(fileName: String): File = File(requireContext().filesDir, fileName)

    /**
     * Writes [bytes] to [fileName] inside the [folderName] folder of the app's files folder on
     * [dispatcher], replacing an earlier file of that name, and returns the file.
     */
    suspend fun writeFile(folderName: String, fileName: String, bytes: ByteArray): File =
        withContext(dispatcher) {
            val dir = File(requireContext().filesDir, folderName)
            // If the folder cannot be created, opening the file below throws an IOException to the
            // caller.
            dir.mkdirs()
            val file = File(dir, fileName)
            // outputStream truncates an existing file, so a shorter rewrite leaves none of the old
            // bytes behind.
            file.outputStream().use { it.write(bytes) }
            file
        }

    /**
     * Decodes a Base64 image (a bare payload or a `data:image/...;base64,` URL) into the cache's
     * images folder and returns a content URI other apps can read (the ".fileprovider" authority).
     */
    fun decodeImageToUri(base64Image: String): Uri {
        val ctx = requireContext()
        // substringAfter returns the whole input when the marker is missing:
        // "data:image/png;base64,xyz" gives "xyz", and a bare "xyz" stays as it is.
        val payload = base64Image.substringAfter("base64,", base64Image)
        // Malformed Base64 makes decode throw IllegalArgumentException; this method catches
        // nothing.
        val bytes = Base64.decode(payload, Base64.DEFAULT)
        val dir = File(ctx.cacheDir, "images")
        dir.mkdirs()
        // Every call writes the same name, so each share replaces the previous image, and an
        // earlier URI then opens the new one.
        val file = File(dir, "shared_image.png")
        file.outputStream().use { it.write(bytes) }
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", file)
    }

    /**
     * Saves a Base64 image as a JPEG in Pictures/Imagine Studio (whose .jpg files Imagine's gallery
     * lists) on [dispatcher].
     * Android 10 and later write through MediaStore (no permission needed); older versions write
     * to the public Pictures folder and need WRITE_EXTERNAL_STORAGE, else [SaveResultCode.Forbidden].
     * Success carries Unit; a failed write is [SaveResultCode.FileOperationFailed], any other
     * error [SaveResultCode.UnexpectedException].
     */
    suspend fun saveImageToGallery(base64Image: String): AvatarResult = withContext(dispatcher) {
        val ctx = requireContext()
        try {
            val image = Base64.decode(base64Image.substringAfter("base64,", base64Image), Base64.DEFAULT)
            // decodeByteArray returns null for bytes that are not an image, so the compress call
            // throws and the save ends as UnexpectedException. Quality 100 re-encodes at the
            // highest JPEG quality.
            val bytes = ByteArrayOutputStream().also { BitmapFactory.decodeByteArray(image, 0, image.size)
                .compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
            // Named by milliseconds, so two saves in the same millisecond get the same name.
            val name = "image_${System.currentTimeMillis()}.jpg"
            // API 29 is Android 10, where a MediaStore insert into Pictures needs no storage
            // permission.
            if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Imagine Studio")
                }
                val resolver = ctx.contentResolver
                // A null insert or a null stream both return FileOperationFailed with no cause
                // attached.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return@withContext Failure(SaveResultCode.FileOperationFailed, null, null)
                val out = resolver.openOutputStream(uri)
                    ?: return@withContext Failure(SaveResultCode.FileOperationFailed, null, null)
                out.use { it.write(bytes) }
            } else {
                if (ctx.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // A denial returns Forbidden before anything is written.
                    return@withContext Failure(SaveResultCode.Forbidden, null, null)
                }
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Imagine Studio")
                dir.mkdirs()
                File(dir, name).outputStream().use { it.write(bytes) }
            }
            Success(Unit)
        } catch (e: IOException) {
            Failure(SaveResultCode.FileOperationFailed, null, e)
        } catch (e: Exception) {
            Failure(SaveResultCode.UnexpectedException, null, e)
        }
    }
}
