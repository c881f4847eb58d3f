/*
 * Maps a numeric kind to one of four attachment entries in a lazy list, handing each entry the
 * matching click callback from ButtonActions.
 */
package app.attachment.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.functions.AttachmentState
import app.ui.items.Logger2

class LazyItemContent(
    private val source: ButtonActions,
    private val kind: Int,
) : AttachmentState<LazyItemScope> {

    // kind selects which attachment item this lazy list entry shows
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Values 0 to 2 pick the files, media and capture entries. Every other value, including
        // negatives, shows the poll entry.
        when (kind) {
            0 -> Logger2.FilesItem(source.onFilesClick)
            1 -> Logger2.MediaItem(source.onMediaClick)
            2 -> Logger2.CaptureItem(source.onCaptureClick)
            else -> Logger2.PollItem(source.onPollClick)
        }
    }
}
