/*
 * Calls WebViewLoader's invokeSuspend directly with Unit. The first test checks that the HTML is
 * loaded into the WebView held in the state, with a fixed CDN origin as base URL. The second
 * checks that a state holding no WebView throws nothing.
 */
package ui.actions

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewLoaderTest {
    @Test
    fun loadsTheHtmlAgainstTheCdnBase() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        // invokeSuspend is called directly, so the loader's body runs synchronously on the test
        // thread.
        WebViewLoader(mutableStateOf<WebView?>(webView), null, "<p>x</p>").invokeSuspend(Unit)
        // The shadow keeps the arguments of the last loadDataWithBaseURL call.
        val loaded = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("https://cdn.jsdelivr.net", loaded.baseUrl)
        assertEquals("<p>x</p>", loaded.data)
    }

    @Test
    fun withoutAWebViewNothingFails() {
        WebViewLoader(mutableStateOf<WebView?>(null), null, "<p>x</p>").invokeSuspend(Unit)
    }
}
