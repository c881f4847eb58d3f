/*
 * A one-argument suspend lambda that ignores its argument and completes with Unit without
 * suspending.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UnitSuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
      // The value is dropped; each call gets a new instance holding only the completion, with
      // arity 2 matching the Function2 it implements.
      return new UnitSuspendFunction(2, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((UnitSuspendFunction)this.create(p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // throwOnFailure rethrows a failed start value before Unit is returned.
      kotlin.ResultKt.throwOnFailure($result);
      return Unit.INSTANCE;
   }

   public UnitSuspendFunction(int arity, kotlin.coroutines.Continuation $completion) {
      super(arity, $completion);
   }
}
