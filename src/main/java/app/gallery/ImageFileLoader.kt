/*
 * Rebuilds the shared image list from image files on disk, newest first, and publishes it to the
 * gallery view model. load acts only while the loading flag is set. It empties the list, fetches
 * the files on the IO dispatcher, adds one ImagineImage per file with the prompt and request ID
 * read from that file, then stores the list in uiStateFlow and clears the flag.
 */
package app.gallery

import androidx.compose.runtime.MutableState
import app.image.ImageShareHelper
import app.image2.ImagineImage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageFileLoader(
    private val gallery: GalleryViewModel,
    private val loading: MutableState<Boolean>,
    private val imageList: MutableState<MutableList<ImagineImage>>
) {

    suspend fun load() {
        // When the flag is already false the call does nothing, and the state is not published
        // either.
        if (loading.value) {
            imageList.value.clear()

            // Load the image files on the IO dispatcher
            val files = withContext(Dispatchers.IO, ImagineFilesLoader(2, null) as suspend CoroutineScope.() -> Array<File>?)
            // A null array skips building, but the emptied list is still published and the flag
            // still cleared.
            files?.let { fileList ->
                val sortedFileList = fileList.sortedWith(compareByDescending<File> { it.lastModified() })

                if (sortedFileList.isNotEmpty()) {
                    sortedFileList.forEachIndexed { index, file ->
                        // Read the prompt and request ID stored with the image file
                        val prompt = ImageShareHelper.readPromptFromImage(file)
                        val requestId = ImageShareHelper.readRequestIdFromImage(file)
                        imageList.value.add(
                            ImagineImage(
                                file.name,
                                file,
                                null,
                                index + 1,
                                prompt,
                                requestId
                            )
                        )
                    }
                }
            }
            gallery.uiStateFlow.value = UiImagineGalleryState(allImagesList = imageList.value)
            loading.value = false
        }
    }
}
