/*
 * Bundles a message, the index of one of its attachments, a thumbnail flag, the downloader,
 * interceptor and style objects, and an enabled flag into one immutable value.
 */
package mediapreview

import io.getstream.chat.android.models.Message
import app.download.AttachmentDownloader
import app.interceptors.DownloadRequestInterceptor
import app.styles.ReactionStyle

class AttachmentDownloadRequest(
    val message: Message,
    val attachmentIndex: Int,
    val isThumbnail: Boolean,
    val downloadAttachmentUriGenerator: AttachmentDownloader,
    val downloadRequestInterceptor: DownloadRequestInterceptor,
    val streamCdnImageResizing: ReactionStyle,
    val isEnabled: Boolean
)
