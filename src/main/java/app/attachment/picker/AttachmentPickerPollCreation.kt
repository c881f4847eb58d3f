/*
 * A picker action that carries the PollConfig for creating a poll.
 */
package app.attachment.picker

import io.getstream.chat.android.models.PollConfig

internal data class AttachmentPickerPollCreation(
    val pollConfig: PollConfig,
) : AttachmentPickerAction
