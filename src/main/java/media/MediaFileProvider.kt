/*
 * Writes feature-flag log lines to logcat, with or without a numeric source prefix. It also
 * resolves a chat message's media path to a stored file.
 */
package media

import android.util.Log

/**
 * The feature-flag log: each message goes to logcat under [TAG]. [source] is the id of the part
 * that writes through this instance and is put in front of its messages.
 */
class MediaFileProvider(private val source: Int) {
    fun log(message: String) {
        // For example, source 3 and the message loaded give [3] loaded.
        Log.d(TAG, "[$source] $message")
    }

    companion object {
        const val TAG = "FeatureFlags"

        /**
         * The stored media file a chat message points at ([path]: its file URI or file path): a
         * success holding the File while it still exists, else a failure.
         */
        @JvmStatic
        fun resolveFile(path: String?): network.errors.AvatarResult {
            // A file URI yields its path part; when Uri.parse finds no path, the raw string is
            // used as the file name.
            val file = path?.let { java.io.File(android.net.Uri.parse(it).path ?: it) }
            // A null path fails with a FileNotFoundException whose message is the text null.
            return if (file != null && file.exists()) network.errors.Success(file)
            else network.errors.Failure(network.errors.UnspecifiedError.unspecified, null,
                java.io.FileNotFoundException(path.toString()))
        }

        /** Writes a message with no source id. */
        fun log(message: String) {
            Log.d(TAG, message)
        }
    }
}
