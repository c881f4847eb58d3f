/*
 * WebChromeClient that sends page console output to logcat and routes file chooser requests to an
 * ActivityResultLauncher. The file chooser path hands the WebView's ValueCallback to
 * valueCallbackHandler first and only then launches the chooser intent. The page's selection
 * callback is therefore held elsewhere before any result can come back.
 */
package app.ui.screens;

import android.content.Intent;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

import androidx.activity.result.ActivityResultLauncher;

public final class ConsoleAndFileChooserClient extends WebChromeClient {
        public final Function1 valueCallbackHandler;
        public final ActivityResultLauncher intentLauncher;

	public ConsoleAndFileChooserClient(Function1 launchByParentPresenter, ActivityResultLauncher launcherValueCallbackHandler) {
		this.valueCallbackHandler = launchByParentPresenter;
		this.intentLauncher = launcherValueCallbackHandler;
	}

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String msg = consoleMessage != null ? consoleMessage.message() : null;
        // A null message or null ConsoleMessage is logged as an empty string under the "WebView"
        // tag.
        Log.d("WebView", msg != null ? msg : "");
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<android.net.Uri[]> contentSelectionCallback, FileChooserParams fileChooserParams) {
        Intent intent = fileChooserParams != null ? fileChooserParams.createIntent() : null;
        if (intent != null) {
            // The callback is passed on before launch, so whoever handles the activity result
            // already has it when the picked Uris arrive.
            this.valueCallbackHandler.invoke(contentSelectionCallback);
            this.intentLauncher.launch(intent);
        }
        // Returns true whether or not an intent was built, which tells the WebView that this
        // client took over the request.
        return true;
    }

}
