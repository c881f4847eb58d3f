/*
 * Resumable state for YearKey.observe. On resumption it records the result, sets the sign bit of
 * label and calls observe again with itself. It then always reports suspension, ignoring whatever
 * observe returned.
 */
package coroutine.impl;

import continuation.Continuation2;
import coroutine.internal.ContinuationImpl;
import intrinsics.CoroutineSingletons;

public final class ObservingContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final YearKey source;

   public ObservingContinuation(YearKey source, Continuation2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      this.source.observe(null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
