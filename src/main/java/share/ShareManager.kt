/*
 * Wraps an image send intent in a chooser and starts it from the held context.
 */
package share

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands content to other apps through the system share sheet. [kind] is the id the graph builds
 * it with (SwitchingProvider2 passes 4); it does not change what is shared.
 */
class ShareManager(private val context: Context, private val kind: Int) {
    /** Opens the share sheet for the image at [image] (a content URI), titled [title]. */
    fun share(image: Uri, title: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, image)
            // The read grant lets the receiving app open the content URI without a permission of
            // its own; without it the target cannot read the stream.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(send, title).apply {
            // The context is the application's, so the chooser needs a task of its own.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
