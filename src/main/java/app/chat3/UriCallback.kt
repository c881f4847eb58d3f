package app.chat3

import F1.y1_2

class UriCallback(
    private val callback: (String) -> Unit
) : y1_2 {
    /**
     * Forwards the received uri string unchanged to the wrapped callback.
     */
    override fun a(uri: String) {
        callback(uri)
    }
}
