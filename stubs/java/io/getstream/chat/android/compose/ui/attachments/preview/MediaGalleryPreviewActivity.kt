// Stand-in for Stream Chat Compose's MediaGalleryPreviewActivity (not served by any registry): shows a
// message's images and videos one per page; the page shown when it closes is its result.
package io.getstream.chat.android.compose.ui.attachments.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import coil.compose.AsyncImage
import io.getstream.chat.android.compose.state.mediagallerypreview.MediaGalleryPreviewActivityAttachmentState
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Message

class MediaGalleryPreviewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attachments = IntentCompat.getParcelableArrayListExtra(
            intent, KEY_ATTACHMENTS, MediaGalleryPreviewActivityAttachmentState::class.java,
        ).orEmpty()
        if (attachments.isEmpty()) {
            finish()
            return
        }
        val messageId = intent.getStringExtra(KEY_MESSAGE_ID).orEmpty()
        val userName = intent.getStringExtra(KEY_USER_NAME).orEmpty()
        val start = intent.getIntExtra(KEY_POSITION, 0).coerceIn(0, attachments.lastIndex)
        setContent {
            ChatTheme {
                val pager = rememberPagerState(initialPage = start) { attachments.size }
                Column(Modifier.fillMaxSize().background(ChatTheme.colors.g)) {
                    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The top bar holds only a Close button, the sender's name and a page
                        // counter. Stream Chat's own screen also offers sharing and per-message
                        // options, which this stub leaves out.
                        TextButton(onClick = { close(messageId, pager.currentPage) }) { Text("Close", color = ChatTheme.colors.l) }
                        Text(userName, style = ChatTheme.typography.f, color = ChatTheme.colors.a, modifier = Modifier.weight(1f))
                        Text("${pager.currentPage + 1} / ${attachments.size}", style = ChatTheme.typography.d, color = ChatTheme.colors.c)
                    }
                    HorizontalPager(state = pager, modifier = Modifier.weight(1f)) { page ->
                        val item = attachments[page]
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // Every page is drawn as a still picture from the first non-null of
                            // imageUrl, thumbUrl and assetUrl, so a video attachment appears only
                            // as an image. Stream Chat's own gallery plays videos and lets images
                            // be zoomed; this stub does neither.
                            AsyncImage(
                                model = item.imageUrl ?: item.thumbUrl ?: item.assetUrl,
                                contentDescription = item.name,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    }
                }
            }
        }
    }

    private fun close(messageId: String, page: Int) {
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_MESSAGE_ID, messageId).putExtra(KEY_POSITION, page))
        finish()
    }

    companion object {
        const val KEY_MESSAGE_ID = "mediaGalleryPreviewMessageId"
        const val KEY_USER_NAME = "mediaGalleryPreviewUserName"
        const val KEY_ATTACHMENTS = "mediaGalleryPreviewAttachments"
        const val KEY_POSITION = "mediaGalleryPreviewPosition"

        /**
         * How far zoomed content may be panned from the centre along one axis: half of what the
         * scaled content overhangs the container, or 0 when it fits (the app's gesture code calls
         * this "y").
         */
        @JvmStatic
        fun y(contentSize: Float, scale: Float, containerSize: Float): Float =
            maxOf(0f, (contentSize * scale - containerSize) / 2f)

        /** Opens the gallery on [message]'s image and video attachments, at [attachmentPosition]. */
        fun getIntent(context: Context, message: Message, attachmentPosition: Int): Intent {
            val media = message.attachments.filter { it.type == "image" || it.type == "video" || it.type == "giphy" }
            return Intent(context, MediaGalleryPreviewActivity::class.java)
                .putExtra(KEY_MESSAGE_ID, message.id)
                .putExtra(KEY_USER_NAME, message.user.name.ifEmpty { message.user.id })
                .putParcelableArrayListExtra(KEY_ATTACHMENTS, ArrayList(media.map { MediaGalleryPreviewActivityAttachmentState.of(it) }))
                .putExtra(KEY_POSITION, attachmentPosition)
        }
    }
}
