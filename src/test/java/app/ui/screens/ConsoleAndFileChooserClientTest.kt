/*
 * Checks ConsoleAndFileChooserClient.onShowFileChooser with a recording function and a recording
 * ActivityResultLauncher. When params are given, the client passes the WebView's callback to the
 * function and launches the intent from params.createIntent(). When params are null, it still
 * returns true but does neither.
 */
package app.ui.screens

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsoleAndFileChooserClientTest {
    private val launched = mutableListOf<Intent>()
    private val handed = mutableListOf<Any?>()
    /**
     * Only launch is exercised. contract throws because nothing in these tests reads it.
     */
    private val launcher = object : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) { launched += input }
        override fun unregister() {}
        override val contract: ActivityResultContract<Intent, *> get() = throw UnsupportedOperationException()
    }
    /**
     * The first argument receives the file-path callback. Here it only records what it is given,
     * so the order and count of calls can be asserted.
     */
    private val client = ConsoleAndFileChooserClient({ value: Any? -> handed += value }, launcher)

    @Test
    fun handsTheCallbackOverThenLaunchesTheChooser() {
        val chooser = Intent(Intent.ACTION_GET_CONTENT)
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = chooser
        }
        // An empty callback; the test only checks that this exact object is handed on.
        val callback = ValueCallback<Array<Uri>> { }

        assertTrue(client.onShowFileChooser(null, callback, params))
        assertEquals(listOf<Any?>(callback), handed)
        // assertSame requires the very intent returned by createIntent, not a rebuilt copy.
        assertSame(chooser, launched.single())
    }

    @Test
    fun claimsTheRequestEvenWithoutParams() {
        // Returning true claims the request for the WebView even though nothing is launched and
        // the callback is never passed on.
        assertTrue(client.onShowFileChooser(null, ValueCallback<Array<Uri>> { }, null))
        assertTrue(handed.isEmpty())
        assertTrue(launched.isEmpty())
    }
}
