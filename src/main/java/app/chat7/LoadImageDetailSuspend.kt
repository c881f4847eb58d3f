/*
 * Loads image detail through the ViewModel's imageDialogHandler and turns the result into a screen
 * event: OnOptionSelected when loaded, SnackbarEvent on error.
 */
package app.chat7

import result.AvatarError
import result.AvatarLoaded

public class LoadImageDetailSuspend(
    viewModel: ChatViewModel,
    imageId: String,
) {
    private val viewModel: ChatViewModel = viewModel

    private val imageId: String = imageId

    public suspend fun run() {
        val imageDialogHandler = viewModel.imageDialogHandler
        val result = imageDialogHandler.loadImageDetail(imageId)
        // Used as a statement, so a result of any other type emits nothing.
        when (result) {
            is AvatarLoaded -> viewModel.sendEvent(OnOptionSelected)
            is AvatarError -> viewModel.sendEvent(SnackbarEvent)
        }
    }
}
