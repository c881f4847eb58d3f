/*
 * Encodes a Bitmap as a JPEG into a given file and returns a file Uri for it. The class only
 * carries a Context. The writing is a static companion function, so callers need no ImageSaver
 * instance to use it.
 */
package app.chat.format

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Saves the pictures of the camera screen: the camera view model reads [context] to decode a picked
 * picture and writes the result with [saveBitmap]. The capture configuration (image.save.
 * ImageSaverConfig) holds it as its save handler.
 */
class ImageSaver(val context: Context) {

    companion object {
        /**
         * Writes [bitmap] over [file] as a JPEG at full quality (the camera's own capture quality)
         * and returns the file's Uri. A write failure is thrown to the caller.
         */
        @JvmStatic
        fun saveBitmap(bitmap: Bitmap, file: File): Uri {
            // FileOutputStream creates or truncates the file before encoding starts, and use
            // closes the stream whether compress succeeds or throws.
            FileOutputStream(file).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    // compress reports an encoding failure by returning false, so the check turns
                    // it into an exception instead of returning a Uri.
                    throw IllegalStateException("The picture could not be encoded to ${file.name}")
                }
            }
            return Uri.fromFile(file)
        }
    }
}
