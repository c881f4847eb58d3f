/*
 * Bundles five callbacks into one value: picker actions, attachment list and item events, and poll
 * dialog dismissal.
 */
package app.attachment.picker

internal data class PollDialogActions(
    val onAttachmentPickerAction: (AttachmentPickerAction) -> Unit,
    val onAttachmentsChanged: (List<AttachmentItem>) -> Unit,
    val onAttachmentItemSelected: (AttachmentItem) -> Unit,
    val onAttachmentsSubmitted: (List<AttachmentItem>) -> Unit,
    val onDismissPollDialog: () -> Unit,
)
