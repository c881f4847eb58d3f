/*
 * Downloads an image with Coil and stores it as a JPEG in a Pictures subfolder, registers it with
 * MediaStore and tags it with EXIF metadata. invoke is the only entry point. It loads the bitmap
 * and picks a free file name. It then writes through MediaStore with a relative path on API 29 and
 * above, or writes the file directly on older versions. Both branches call writeImageMetadata
 * after compressing the image, and any exception ends in a null result.
 */
package app.imagine2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.graphics.drawable.toBitmap
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SaveImageToGallery(
    private val context: Context,
    private val imageUrl: String?,
    private val description: String,
    private val imageId: String,
) {
    /**
     * Suspends while the image loads, so callers run it off the main thread. Returns the
     * MediaStore uri of the new entry, or null when loading fails or an exception is thrown.
     */
    suspend fun invoke(): Uri? {
        try {
            val imageLoader: ImageLoader = ImageLoader.Builder(context).build()
            val request: ImageRequest = ImageRequest.Builder(context)
                .data(imageUrl)
                .build()

            val result = imageLoader.execute(request)

            if (result !is SuccessResult) {
                return null
            }

            val resolver = context.contentResolver
            val storageDir = File(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                "Imagine Acme"
            )

            // The folder is created on every API level because the free-name search below checks
            // for files in it on disk.
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }

            val calendar = Calendar.getInstance()
            val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendar.time)

            // Descobre o próximo número disponível
            var counter = 0
            var filename: String
            // Tries suffixes from 0000 upward. If 0000 and 0001 already exist, the loop stops with
            // counter at 3 and a filename ending in -0002.jpg. Past 9999 the suffix simply grows
            // to five digits.
            do {
                val suffix = String.format(Locale.getDefault(), "%04d", counter)
                filename = "AcmeImage-$date-$suffix.jpg"
                counter++
            } while (File(storageDir, filename).exists())

            val imageBitmap = result.image
            val res = context.resources

            // ---------- SAVE (API 29+) ----------
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The entry is created through MediaStore with RELATIVE_PATH, and the bytes go
                // through the resolver's output stream instead of a File.
                val volume = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Imagine Acme")
                }

                val uri = resolver.insert(volume, values)
                    ?: return resolver.insert(volume, values)

                val outputStream = resolver.openOutputStream(uri) ?: return uri
                // Compresses at JPEG quality 100. The metadata is written while this stream is
                // still open, using the path the resolver reports for uri.
                outputStream.use { stream ->
                    imageBitmap.asDrawable(res).toBitmap()
                        .compress(Bitmap.CompressFormat.JPEG, 100, stream)

                    writeImageMetadata(
                        context = context,
                        uri = uri,
                        description = description,
                        imageId = imageId
                    )
                }
                return uri
            } else {
                // The JPEG is built fully in memory and written to the file. Only then is it
                // registered in MediaStore by its absolute path in the DATA column.
                val file = File(storageDir, filename)
                FileOutputStream(file).use { fos ->
                    val bitmap = imageBitmap.asDrawable(res).toBitmap()

                    val bytesStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytesStream)

                    val bytes: ByteArray = bytesStream.toByteArray()
                    fos.write(bytes)
                }

                val resultUri = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.DATA, file.absolutePath)
                }

                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resultUri)

                // When the MediaStore insert returns null, the metadata is skipped and null is
                // returned, but the file stays on disk.
                if(uri != null) {
                    writeImageMetadata(
                        context = context,
                        uri = uri,
                        description = description,
                        imageId = imageId
                    )
                }
                return uri
            }
        } catch (e: Exception) {
            // Any exception is printed and turned into the null return below.
            e.printStackTrace()
        }
        return null
    }
}
