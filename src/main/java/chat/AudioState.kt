/*
 * Immutable state holding an optional Uri, a loading flag and message metadata; DEFAULT leaves
 * every field null or false.
 */
package chat

import android.net.Uri

data class AudioState(
    val uri: Uri? = null,
    val isLoading: Boolean = false,
    val messageId: String? = null,
    val personality: String? = null,
    val origin: String? = null,
) {
    companion object {
        val DEFAULT = AudioState()
    }
}
