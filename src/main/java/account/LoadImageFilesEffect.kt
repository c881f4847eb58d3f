/*
 * Lists image files on the IO dispatcher through PictureFolderListing and orders them newest first
 * by lastModified. Each file is wrapped in an ImagineImage with a 1-based position and the prompt
 * read from the file. The list is sent to the view model as a DeleteAllImages action, and it is
 * empty when the listing gives null.
 */
package account

import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.image.ImageShareHelper
import app.image2.ImagineImage
import java.io.File

class LoadImageFilesEffect(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val operation = PictureFolderListing(2, null)
        val imageFiles: Array<File>? = withContext(Dispatchers.IO, operation as suspend CoroutineScope.() -> Array<File>?)
        val imagineImages = ArrayList<ImagineImage>()
        if (imageFiles != null) {
            val sortedImages = imageFiles.sortedWith(compareByDescending<File> { it.lastModified() })
            if (!sortedImages.isEmpty()) {
                // Example: files modified at 30, 10 and 20 get indexes 1, 3 and 2.
                var index = 1
                for (file in sortedImages) {
                    val prompt = ImageShareHelper.readPromptFromImage(file)
                    imagineImages.add(ImagineImage(file.name, file, null, index, prompt, null))
                    index++
                }
            }
        }
        this.viewModel.sendEvent(DeleteAllImages(imagineImages))
    }
}
