/*
 * Coroutine body that, when run, loads fixed HTML into the WebView held in webViewState, and does
 * nothing if no WebView is set. create copies the loader with the same state and HTML, and invoke
 * runs create and then invokeSuspend.
 */
package ui.actions;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final String html;
   public final MutableState webViewState;

   public WebViewLoader(MutableState webViewState, kotlin.coroutines.Continuation completion, String html) {
      super(2, completion);
      this.html = html;
      this.webViewState = webViewState;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new WebViewLoader(this.webViewState, completion, this.html);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope argument is only cast and never used, and each call runs on a fresh instance.
      return ((WebViewLoader)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Throws if the resumed result holds a failure, before the WebView is touched.
      kotlin.ResultKt.throwOnFailure(result);
      // The state is read when this step runs, so only a WebView present at that moment receives
      // the HTML.
      WebView webView = (WebView)this.webViewState.getValue();
      if (webView != null) {
         // The HTML is loaded as text/html in UTF-8 against a fixed base URL, so relative
         // references in it resolve against that host. No history URL is given.
         webView.loadDataWithBaseURL("https://cdn.jsdelivr.net", this.html, "text/html", "UTF-8", null);
      }

      return Unit.INSTANCE;
   }
}
