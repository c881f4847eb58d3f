// Stand-in for Stream Chat Compose's MediaPreviewActivity (not served by any registry): plays one video
// or audio file with the platform player controls.
package io.getstream.chat.android.compose.ui.attachments.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import io.getstream.chat.android.compose.ui.theme.ChatTheme

class MediaPreviewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(KEY_URL)
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        val title = intent.getStringExtra(KEY_TITLE).orEmpty()
        setContent {
            ChatTheme {
                Column(Modifier.fillMaxSize().background(ChatTheme.colors.g)) {
                    Text(title, style = ChatTheme.typography.f, color = ChatTheme.colors.a, modifier = Modifier.fillMaxWidth().padding(16.dp))
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = { context ->
                            VideoView(context).apply {
                                val controller = MediaController(context)
                                controller.setAnchorView(this)
                                setMediaController(controller)
                                setVideoURI(Uri.parse(url))
                                setOnPreparedListener { start(); controller.show() }
                                setOnErrorListener { _, _, _ -> finish(); true }
                            }
                        },
                    )
                }
            }
        }
    }

    companion object {
        const val KEY_URL = "mediaPreviewUrl"
        const val KEY_TITLE = "mediaPreviewTitle"

        fun getIntent(context: Context, url: String, title: String): Intent =
            Intent(context, MediaPreviewActivity::class.java).putExtra(KEY_URL, url).putExtra(KEY_TITLE, title)
    }
}
