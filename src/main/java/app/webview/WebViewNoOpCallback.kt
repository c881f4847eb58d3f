/*
 * Offers one shared do-nothing WebView callback, built with arity 1 to match its single WebView
 * parameter.
 */
package app.webview

import android.webkit.WebView
import kotlin.jvm.internal.Lambda

/**
 * [WebView] callback that does nothing.
 */
class WebViewNoOpCallback(arity: Int) : Lambda<Unit>(arity), (WebView) -> Unit {
    override fun invoke(webView: WebView) = Unit

    companion object {
        @JvmField
        val NoOpOnWebViewReady = WebViewNoOpCallback(1)
    }
}
