/*
 * Rebuilds the gallery list from image files in a public Pictures folder, newest first, and posts
 * it to the view model, but only when a refresh was requested. It then clears that request.
 */
package app.gallery

import android.os.Environment
import androidx.compose.runtime.MutableState
import app.image2.ImagineImage
import app.image.ImageShareHelper
import kotlinx.coroutines.CoroutineScope
import java.io.File

class ImageListLoader(
    private val viewModel: ImagineImageGalleryViewModel,
    private val position: Int,
    private val refreshRequested: MutableState<Boolean>,
    private val imagesState: MutableState<MutableList<ImagineImage>>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The flag is cleared only after the event is posted, so a run that stops early leaves it
        // set.
        if (refreshRequested.value) {
            imagesState.value.clear()
            val file =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Demo Gallery")
            if (!file.exists()) {
                file.mkdirs()
            }

            val files = file.listFiles(ImageFileFilter(type = 1))
            // Files are numbered from 1 in newest-first order. Modification times 30, 10 and 20
            // give ids 1, 2 and 3 to the files at 30, 20 and 10. If listFiles returns null, the
            // loop is skipped.
            files?.sortedWith(compareByDescending<File> { it.lastModified() })?.takeIf { it.isNotEmpty() }
                ?.forEachIndexed { index, file ->
                    val prompt = ImageShareHelper.readPromptFromImage(file)
                    val requestId = ImageShareHelper.readRequestIdFromImage(file)
                    imagesState.value
                        .add(
                            ImagineImage(
                                item = file.name,
                                itemStorage = file,
                                generationJustCompleted = null,
                                id = index + 1,
                                prompt = prompt,
                                requestId = requestId
                            )
                        )
                }
            // images is the same list object held in imagesState, not a copy.
            val imageAction =
                ActionEvent(
                    id = position,
                    images = imagesState.value
                )
            viewModel.imageActionFlow.value = imageAction
            refreshRequested.value = false
        }
    }
}
