/*
 * Action asking the view model to open the channel with this id.
 */
package app.chat.init

data class OnOpenChannel(
    val channelId: String,
) : ChatAction()
