/*
 * Opens the image dialog for one image id by delegating to the ViewModel's imageDialogHandler,
 * with no result handling.
 */
package app.chat7

public class OpenImageDialogSuspend(
    viewModel: ChatViewModel,
    imageId: String,
) {
    private val viewModel: ChatViewModel = viewModel

    private val imageId: String = imageId

    public suspend fun run() {
        val imageDialogHandler = viewModel.imageDialogHandler
        imageDialogHandler.openImageDialog(imageId)
    }
}
