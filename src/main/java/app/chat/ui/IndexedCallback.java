/*
 * Puts a no-argument callback behind an index so one class can serve many call sites. Every index
 * except 27 and 28 just runs the callback and returns Unit.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped callback; two indices delegate to Braze helpers instead.
public final class IndexedCallback implements Function0 {
   /**
    * Decides only whether the callback runs directly or goes to a helper. It is never checked, so
    * unmatched values run the callback directly through the default.
    */
   public final int index;
   /**
    * Set once at construction and passed unchanged to every branch, including the two helper
    * calls.
    */
   public final Function0 callback;

   public IndexedCallback(int var1, Function0 var2) {
      this.index = var1;
      this.callback = var2;
   }

   public final Object invoke() {
      switch(this.index) {
      // Cases 0 to 26 act exactly like the default. Because each has its own case, a new behaviour
      // for one index means editing only that case.
      case 0:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 1:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 2:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 3:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 4:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 5:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 6:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 7:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 8:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 9:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 10:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 11:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 12:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 13:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 14:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 15:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 16:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 17:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 18:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 19:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 20:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 21:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 22:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 23:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 24:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 25:
         this.callback.invoke();
         return Unit.INSTANCE;
      case 26:
         this.callback.invoke();
         return Unit.INSTANCE;
      // Here the result is whatever the helper returns rather than Unit, and whether the callback
      // runs is up to that helper.
      case 27:
         return com.braze.t_2.a(this.callback);
      case 28:
         return com.braze.v_2.a(this.callback);
      default:
         this.callback.invoke();
         return Unit.INSTANCE;
      }
   }
}
