package app.chat3

import androidx.compose.ui.platform.UriHandler as y1_2

class UriCallback(
    private val callback: (String) -> Unit
) : y1_2 {
    /**
     * Forwards the received uri string unchanged to the wrapped callback.
     */
    override fun openUri(uri: String) {
        callback(uri)
    }
}
