package app.webview

import android.webkit.WebView

// Collects the view model's page state and hands every value to the WebView.
class LoadWebViewContinuation(
    val viewModel: ChatDetailViewModel,
    val webView: WebView,
): suspend Es.E_2.() -> Unit { override suspend fun invoke(scope: Es.E_2) {
    // Wraps page state read through branch 0 so that each value reaches the collector.
    val l1 = T0.v_2.G(DispatchLambda(viewModel, 0))
    // Collector id 0 passes every collected value to this WebView.
    l1.c(WebViewCollector(webView, 0))
} }
