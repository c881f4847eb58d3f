/*
 * Holds the sender name and message rows shown by the share chat screen.
 */
package app.share

import app.challenges.ScreenMarker
import app.message.shared.SharedMessageUiModel

data class ShareContentChatDetailViewState(
    val userName: String,
    val messages: List<SharedMessageUiModel>,
) : ScreenMarker
