package app.gallery

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import app.image2.ImagineImage
import kotlinx.coroutines.withContext

internal class ShareImagesLauncher(
    private val imageItems: ArrayList<ImagineImage>,
    private val decodeFailed: Ref.BooleanRef,
    private val bitmaps: ArrayList<Bitmap>,
    private val launcher: ActivityResultLauncher<Intent>,
    private val context: Context
) {

    /**
     * Runs the share on the main dispatcher, because it shows toasts and launches an activity from
     * there; ShareImagesAction moves the decoding and saving of the pictures to the IO dispatcher.
     */
    suspend fun launch() {
        withContext(Dispatchers.Main) {
            ShareImagesAction(
                imageItems,
                decodeFailed,
                bitmaps,
                launcher,
                context
            ).share()
        }
    }
}
