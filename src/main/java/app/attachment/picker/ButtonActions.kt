/*
 * Bundles four no-argument click callbacks, one each for the files, media, capture and poll
 * buttons.
 */
package app.attachment.picker

data class ButtonActions(
    val onFilesClick: () -> Unit,
    val onMediaClick: () -> Unit,
    val onCaptureClick: () -> Unit,
    val onPollClick: () -> Unit
)
