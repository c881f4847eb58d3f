/*
 * Sends an image URL to the share, copy or save callback chosen by the actionType fixed at
 * construction, then sets flagState to false whichever branch ran.
 */
package app.chat3

import chat.message.MessageViewActions
import T0.c0_2

class ImageUrlAction(
    private val callbacks: MessageViewActions,
    private val flagState: c0_2,
    private val actionType: Int
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        when (actionType) {
            0 -> {
                callbacks.onImageShare(imageUrl)
                flagState.setValue(false)
            }
            1 -> {
                callbacks.onImageCopy(imageUrl)
                flagState.setValue(false)
            }
            else -> {
                callbacks.onImageSave(imageUrl)
                flagState.setValue(false)
            }
        }
    }
}
