/*
 * Shows a web page in a WebView inside a Compose screen and keeps the page state in a view model.
 * The url and title enter through an OnLoadUrl action, and the WebView reports each page start and
 * finish as LoadingState actions. The update block loads the view model's url whenever it differs
 * from the last one loaded, which is kept in the view's tag. A page's file chooser passes its
 * callback through a one-slot array to an activity result launcher, which returns the picked
 * files. Close taps and a refused storage permission become view-model actions, and the resulting
 * messages go to SideEffectHandler.
 */
@file:OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)

package app.ui.screens

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.challenges.ObserveEvents
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

/**
 * The web route's screen over [WebViewViewModel]: a top bar with the route's title and a close
 * button, the page in a WebView (page console output and file choosers through
 * [ConsoleAndFileChooserClient]) and a progress indicator while a page loads. The view model's
 * one-off messages go through [SideEffectHandler] (close, storage permission request, toast).
 */
@Composable
fun WebViewScreen(title: String?, url: String, onClose: () -> Unit) {
    val viewModel: WebViewViewModel = hiltViewModel()
    val state by viewModel.viewState.stateFlow.collectAsState()
    val context = LocalContext.current
    // A refused storage permission is answered by the view model with the camera-denied message.
    val permission = rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE) { granted ->
        if (!granted) viewModel.onViewAction(ChatViewModel4)
    }
    // The page's file chooser hands its callback over before the picker starts; the picked files
    // (or null when cancelled) go back to the page.
    val chooserCallback = remember { arrayOfNulls<ValueCallback<Array<Uri>>>(1) }
    // parseResult gives the picked uri array, or null when cancelled. The slot is then cleared, so
    // each callback is answered once and a later result cannot reach it.
    val chooser = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        chooserCallback[0]?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data),
        )
        chooserCallback[0] = null
    }
    // Sent again whenever url or title change; the update block then loads only if the resulting
    // url differs from the tag.
    LaunchedEffect(url, title) { viewModel.onViewAction(OnLoadUrl(url, title)) }
    // Rebuilt only when the close callback, the permission state or the context change.
    val handler = remember(onClose, permission, context) { SideEffectHandler(onClose, permission, context) }
    // The cast means every event this view model emits must be a ScreenMessage, or it throws
    // ClassCastException here.
    ObserveEvents(viewModel) { event -> handler.handle(event as ScreenMessage) }

    Scaffold(
        modifier = Modifier.fillMaxSize().testTag("webViewScreen"),
        topBar = {
            TopAppBar(
                title = { Text(state.title.orEmpty()) },
                navigationIcon = {
                    IconButton(
                        onClick = { viewModel.onViewAction(MessageListDefaults) },
                        modifier = Modifier.testTag("webViewClose"),
                    ) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // factory runs once per view, so settings and clients set here stay for the view's
            // lifetime and recompositions do not reapply them.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    WebView(ctx).apply {
                        // The page gets JavaScript and DOM storage, and allowFileAccess lets it
                        // load file URLs.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.allowFileAccess = true
                        // Both callbacks forward to the view model, so the spinner follows every
                        // navigation inside the page, not only the first load.
                        webViewClient = object : WebViewClient() {
                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                viewModel.onViewAction(LoadingState(true))
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                viewModel.onViewAction(LoadingState(false))
                            }
                        }
                        // Only ValueCallback itself is checked at runtime; the Array<Uri> type
                        // argument is erased, which is why the unchecked warning is suppressed.
                        @Suppress("UNCHECKED_CAST")
                        webChromeClient = ConsoleAndFileChooserClient(
                            { callback: Any? -> chooserCallback[0] = callback as ValueCallback<Array<Uri>>? },
                            chooser,
                        )
                    }
                },
                // The view model's url starts empty; the page loads once OnLoadUrl has set it and
                // again only when it changes.
                update = { webView ->
                    if (state.url.isNotEmpty() && webView.tag != state.url) {
                        // Setting the tag before loading makes the next recomposition with the
                        // same url skip loadUrl; links followed inside the page do not change the
                        // tag.
                        webView.tag = state.url
                        webView.loadUrl(state.url)
                    }
                },
            )
            // Drawn after the AndroidView, so the centred spinner sits on top of the page while
            // loading is true.
            if (state.loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center).testTag("webViewLoading"))
            }
        }
    }
}
