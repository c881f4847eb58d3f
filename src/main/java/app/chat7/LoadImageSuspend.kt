/*
 * Loads an image through imageDialogHandler and reports the outcome as a screen event,
 * ActionChatMessages on success or SnackbarEvent on error.
 */
package app.chat7

import result.AvatarError
import result.AvatarLoaded

public class LoadImageSuspend(
    viewModel: ChatViewModel,
    imageId: String,
) {
    private val viewModel: ChatViewModel = viewModel

    private val imageId: String = imageId

    public suspend fun run() {
        val imageDialogHandler = viewModel.imageDialogHandler
        val result = imageDialogHandler.loadImage(imageId)
        when (result) {
            is AvatarLoaded -> viewModel.sendEvent(ActionChatMessages)
            is AvatarError -> viewModel.sendEvent(SnackbarEvent)
        }
    }
}
