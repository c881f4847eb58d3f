/*
 * Routes a cancellation signal to one of three cancel paths, chosen by the kind code fixed at
 * construction, and casts the stored target to the type that path needs.
 */
package ads.topics;

import android.os.CancellationSignal;
import app.screen.CallbackSet;
import coroutines.Completer;
import paging.PageLoader;
import paging.PageState;
import merge.MergeMode;
import session.SessionHolder;
import cancel.CancelReason;

public final class CancelHandler implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;


   public CancelHandler(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onCancel() {
      // Kind 0 targets a session, kind 1 targets a load holder, and any other value targets a
      // completer.
      switch (this.kind) {
         case 0: {
             SessionHolder session = (SessionHolder) this.target;
             if (session != null) {
               CallbackSet callbackSet = session.callbacks;
               if (callbackSet != null) {
                  callbackSet.dispatch(CancelReason.DEFAULT);
               }
               // Callbacks are read again after dispatch, so finish acts on whatever set the
               // session holds once dispatch has run.
               callbackSet = session.callbacks;
               if (callbackSet != null) {
                  callbackSet.finish(CancelReason.DEFAULT);
               }
            }
         break;
         }
         case 1: {
             LoadHolder holder = (LoadHolder) this.target;
             PageLoader pageLoader = holder.loader;
             MergeMode mergeMode = MergeMode.MergeIfPossible;
             // The current state is reset and the pending entry cleared before the holder gets the
             // state, so the commit below starts with nothing pending.
             pageLoader.state.current().reset();
             PageState pageState = pageLoader.state;
             pageState.pending = null;
             holder.update(pageState);
             PageLoader.commit(pageLoader, true, mergeMode);
         break;
         }
         default: {
            ((Completer) this.target).cancel((Object)null);
         break;
         }
      }

   }
}
