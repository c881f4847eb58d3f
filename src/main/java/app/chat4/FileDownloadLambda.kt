/*
 * Imports a file from a URI string with a default name base and extension, then either emits a
 * too-large event or uploads it.
 */
package app.chat4

import android.net.Uri
import app.element.Attachment
import kotlinx.coroutines.CoroutineScope

class FileDownloadLambda(
    private val viewModel: ChatDetailViewModel,
    private val uriString: String,
    private val sizeBytes: Long,
    private val attachment: Attachment,
    private val fileName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fileImporter.importFile(
            uri = Uri.parse(uriString),
            nameBase = "File_",
            defaultExtension = ".pdf",
        )?.let {
            // The limit is 20 × 1024 × 1024 = 20,971,520 bytes, compared with sizeBytes; a null
            // import skips both branches.
            if (sizeBytes > 20 * 1024 * 1024)
                viewModel.emitEvent(FileTooLargeEvent)
            else
                viewModel.uploadFiles(it, attachment, fileName)
        }

    }
}
