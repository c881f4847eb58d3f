package media

import android.util.Log

/**
 * The feature-flag log: each message goes to logcat under [TAG]. [source] is the id of the part
 * that writes through this instance and is put in front of its messages.
 */
class MediaFileProvider(private val source: Int) {
    fun log(message: String) {
        Log.d(TAG, "[$source] $message")
    }

    companion object {
        const val TAG = "FeatureFlags"

        /** Writes a message with no source id. */
        fun log(message: String) {
            Log.d(TAG, message)
        }
    }
}
