package app.chat3

import chat.message.MessageViewActions
import androidx.compose.runtime.MutableState as c0_2

class ImageUrlAction(
    private val callbacks: MessageViewActions,
    private val flagState: c0_2<Boolean>,
    private val actionType: Int
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        // 0 shares, 1 copies, and any other value saves the image.
        when (actionType) {
            0 -> {
                callbacks.onImageShare(imageUrl)
                // Every branch clears the flag after the action, closing whatever it controls.
                flagState.value = false
            }
            1 -> {
                callbacks.onImageCopy(imageUrl)
                flagState.value = false
            }
            else -> {
                callbacks.onImageSave(imageUrl)
                flagState.value = false
            }
        }
    }
}
