/*
 * Holds the arguments of one WebViewComposables.WebViewLayout call so it can be made again. invoke
 * forwards the stored values unchanged, together with the composer it receives. Neither invoke's
 * changed argument nor the changedFlags constructor argument is forwarded. The last slot instead
 * gets T0.v_2.K applied to a fixed constant.
 */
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
) : (T0.k_2, Int) -> Unit {
    override fun invoke(
        composer: T0.k_2,
        changed: Int,
    ) {
        val post = T0.v_2.K(150995393)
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
