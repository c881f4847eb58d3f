/*
 * Downloads a shortcut's image through Coil's shared image loader and writes it into the app's
 * images/personalities folder, creating the folder first, then returns the written file.
 */
package app.continuation

import android.graphics.Bitmap
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import shortcuts.GetConnectedClientUseCase
import util.BundleFactory
import java.io.File
import java.io.FileOutputStream

class SaveShortcutIcon(
    private val context: GetConnectedClientUseCase,
    private val shortcut: Shortcut
) {

    // Loads the shortcut image and stores it as a PNG named after the shortcut id
    suspend fun save(): File {

        val context = context.context
        val directory = File(context.filesDir, "/images/personalities/")
        directory.mkdirs()

        val coilImageLoader = SingletonImageLoader.get(context)

        val request = ImageRequest.Builder(context)
            .data(shortcut.image)
            .build()

        val result = coilImageLoader.execute(request)

        val drawable = result.image?.asDrawable(context.resources)
        val bitmap =
            drawable?.let { BundleFactory.drawableToBitmap(it, it.intrinsicWidth, it.intrinsicHeight) }

        // Saving the same id again overwrites the earlier file, because FileOutputStream truncates
        // it.
        val imageFile = File(directory, "${shortcut.id}.png")
        FileOutputStream(imageFile).use { out ->
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        return imageFile
    }
}
