package app.ui;

import kotlin.Unit;

/**
 * Three-argument suspend lambda whose body does nothing; caseIndex only selects the argument types
 * and the return value.
 */
public final class NoOpLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements mr.n_2 {
   public final int caseIndex;

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      kotlin.coroutines.Continuation completion;
      switch(this.caseIndex) {
      case 0:
         kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector)first;
         Throwable cause = (Throwable)second;
         completion = (kotlin.coroutines.Continuation)third;
         // Each branch builds a new instance with the same caseIndex, so no state is shared
         // between calls.
         return new NoOpLambda(3, completion, 0).invokeSuspend(Unit.INSTANCE);
      case 1:
         kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)first;
         long offset = ((l1.c_2)second).a;
         completion = (kotlin.coroutines.Continuation)third;
         return new NoOpLambda(3, completion, 1).invokeSuspend(Unit.INSTANCE);
      case 2:
         kotlinx.coroutines.CoroutineScope floatScope = (kotlinx.coroutines.CoroutineScope)first;
         ((Number)second).floatValue();
         completion = (kotlin.coroutines.Continuation)third;
         return new NoOpLambda(3, completion, 2).invokeSuspend(Unit.INSTANCE);
      case 3:
         r0.z0_2 receiver = (r0.z0_2)first;
         long position = ((l1.c_2)second).a;
         completion = (kotlin.coroutines.Continuation)third;
         return new NoOpLambda(3, completion, 3).invokeSuspend(Unit.INSTANCE);
      default:
         ((Number)first).intValue();
         Throwable error = (Throwable)second;
         completion = (kotlin.coroutines.Continuation)third;
         // The result of invokeSuspend is discarded here, and false is returned without waiting on
         // it.
         new NoOpLambda(3, completion, 4).invokeSuspend(Unit.INSTANCE);
         return Boolean.FALSE;
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch(this.caseIndex) {
      case 0: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         // Rethrows a failed resume result; otherwise the branch completes at once.
         kotlin.ResultKt.throwOnFailure($result);
         return Unit.INSTANCE;
      }
      case 1: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         kotlin.ResultKt.throwOnFailure($result);
         return Unit.INSTANCE;
      }
      case 2: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         kotlin.ResultKt.throwOnFailure($result);
         return Unit.INSTANCE;
      }
      case 3: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         kotlin.ResultKt.throwOnFailure($result);
         return Unit.INSTANCE;
      }
      default: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         kotlin.ResultKt.throwOnFailure($result);
         // Matches invoke: the default case yields false, all others Unit.
         return Boolean.FALSE;
      }
      }
   }

   public NoOpLambda(int arity, kotlin.coroutines.Continuation completion, int caseIndex) {
      super(arity, completion);
      this.caseIndex = caseIndex;
   }
}
