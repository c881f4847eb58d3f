/*
 * Adapts a plain string callback to Compose's UriHandler, forwarding each URI unchanged.
 */
package app.chat3

import androidx.compose.ui.platform.UriHandler

class UriCallback(
    private val callback: (String) -> Unit
) : UriHandler {
    override fun openUri(uri: String) {
        callback(uri)
    }
}
