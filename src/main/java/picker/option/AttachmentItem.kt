package picker.option

import attachment.AttachmentMetaData

/**
 * Represents the item in the attachment picker.
 */
internal data class AttachmentPickerItemState(
    val attachmentMetaData: AttachmentMetaData,
    val isSelected: Boolean,
)
