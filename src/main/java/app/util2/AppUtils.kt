/*
 * Two stateless Android helpers. One hands an Activity to the Play review API. The other reads a
 * content Uri's name and size through the content resolver, on the calling thread, and reports
 * them by callback.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.google.android.play.core.review.ReviewManagerFactory

object AppUtils {
    /**
     * Asks Google Play for the in-app review flow and, when Play grants it, shows it over
     * [activity]. Play decides whether the card is really shown; nothing is reported back.
     */
    fun requestInAppReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        // The flow launches only after the request task succeeds. A failed request is dropped and
        // nothing is reported.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result)
            }
        }
    }

    /**
     * Reads a picked document's display name and size (bytes) from its provider and hands them to
     * [onInfo]. Nothing is reported when the provider knows no such document; a missing name falls
     * back to the Uri's last path segment, a missing size to 0.
     */
    @JvmStatic
    fun queryFileInfo(context: Context, uri: Uri, onInfo: (String, Long) -> Unit) {
        val columns = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        context.contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            // getColumnIndex gives -1 for a missing column. So a provider without DISPLAY_NAME
            // yields the Uri's last path segment, or an empty string when the Uri has no path.
            val name = if (nameIndex >= 0 &&
                !cursor.isNull(nameIndex)) cursor.getString(nameIndex) else uri.lastPathSegment.orEmpty()
            val size = if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else 0L
            onInfo(name, size)
        }
    }
}
