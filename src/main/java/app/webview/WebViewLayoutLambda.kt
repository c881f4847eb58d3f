@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.webview

import android.widget.FrameLayout

// Re-invokes the WebView layout with the captured arguments.
class WebViewLayoutLambda(
    val de: ChatDetailViewModel,
    val layoutParams: FrameLayout.LayoutParams,
    val enabled: Boolean,
    val state: UiState,
    val onNavigateBack: Function1<*, *>,
    val onWebViewReady: WebViewNoOpCallback,
    val modifier: EditMode,
    val edgeToEdgeKey: DayKey,
    @Suppress("UNUSED_PARAMETER") changedFlags: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Fixed flag value passed in place of the incoming changed argument, which is never used.
        val post = androidx.compose.runtime.updateChangedFlags(150995393)
        // The same captured arguments are passed on every call, so the layout is rebuilt with
        // unchanged inputs.
        WebViewComposables.WebViewLayout(
            de,
            layoutParams,
            enabled,
            state,
            onNavigateBack,
            onWebViewReady,
            modifier,
            edgeToEdgeKey,
            composer,
            post,
        )
    }
}
