/*
 * Saves a generated image to the device gallery and reports the outcome with a toast. The copy
 * runs on the IO dispatcher, and the toast is shown after it returns.
 */
package app.imagine2

import android.content.Context
import android.net.Uri
import android.widget.Toast
import co.landero.luzia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageJob(
    private val context: Context,
    private val result: UiImagineResultState,
    private val fileName: String,
    private val mimeType: String,
) {

    suspend operator fun invoke() {

        val uri = result.uri.toString()

        val destination: Uri? = withContext(Dispatchers.IO) {
            SaveImageToGallery(context, uri, fileName, mimeType).invoke()
        }

        // A null destination from the gallery save counts as failure and shows the failure toast.
        if (destination != null)
            Toast.makeText(context, context.getString(R.string.toast_save_success), Toast.LENGTH_LONG).show()
        else
            Toast.makeText(context, context.getString(R.string.toast_save_fail), Toast.LENGTH_LONG).show()
    }
}
