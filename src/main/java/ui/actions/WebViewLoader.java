package ui.actions;

import Es.E_2;

import androidx.compose.runtime.MutableState;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewLoader extends dr.i_2 implements Function2 {
   public final String html;
   public final MutableState webViewState;

   public WebViewLoader(MutableState webViewState, br.c_2 completion, String html) {
      super(2, completion);
      this.html = html;
      this.webViewState = webViewState;
   }

   @Override
   public final br.c_2 create(Object value, br.c_2 completion) {
      // The incoming value is ignored; only html and the WebView state carry over.
      return new WebViewLoader(this.webViewState, completion, this.html);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((WebViewLoader)this.create((E_2)scope, (br.c_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
      rh.l.N(result);
      // The WebView may not exist yet. If it is null, nothing loads and the call simply completes.
      WebView webView = (WebView)this.webViewState.getValue();
      if (webView != null) {
         // Relative URLs in the HTML resolve against this base host. No history URL is recorded.
         webView.loadDataWithBaseURL("https://cdn.jsdelivr.net", this.html, "text/html", "UTF-8", null);
      }

      return Unit.INSTANCE;
   }
}
