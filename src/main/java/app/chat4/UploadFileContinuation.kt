/*
 * Starts a file upload by handing the file, its state and the accompanying text to the view model.
 */
package app.chat4

import java.io.File

/**
 * Continuation for starting a file upload.
 */
private class UploadFileContinuation(
    private val viewModel: ChatDetailViewModel,
    private val file: File,
    private val fileState: FileState,
    private val text: String,
) {
    suspend operator fun invoke() {
        viewModel.uploadFiles(file, fileState, text)
    }
}
