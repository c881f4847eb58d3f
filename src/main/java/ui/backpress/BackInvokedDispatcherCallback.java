/*
 * Back callback that routes onBackInvoked by kind. Kind 0 invokes a DispatchLambda, kind 1 calls
 * onBackPressed on a BackDelegate, and any other value runs the target as a Runnable.
 */
package ui.backpress;

import android.window.OnBackInvokedCallback;

import app.webview.DispatchLambda;

import delegate.BackDelegate;

public final class BackInvokedDispatcherCallback implements OnBackInvokedCallback {
   public final int kind;
   public final Object target;

   /**
    * The target must match the kind, or the cast in onBackInvoked throws ClassCastException.
    */
   public BackInvokedDispatcherCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onBackInvoked() {
      switch(this.kind) {
      case 0:
         ((DispatchLambda)this.target).invoke();
         break;
      case 1:
         ((BackDelegate)this.target).onBackPressed();
         break;
      default:
         ((Runnable)this.target).run();
         break;
      }

   }
}
