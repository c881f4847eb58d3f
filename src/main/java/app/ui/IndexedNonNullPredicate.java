/*
 * A two-argument suspend lambda that answers whether its first argument, cast to IndexedValue, is
 * non-null; it never suspends.
 */
package app.ui;

import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function2;

public final class IndexedNonNullPredicate extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public Object element;

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
      // A fresh instance per call keeps one call's element apart from another's; arity 2 matches
      // the Function2 it implements.
      IndexedNonNullPredicate predicate = new IndexedNonNullPredicate(2, $completion);
      predicate.element = value;
      return predicate;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((IndexedNonNullPredicate)this.create(p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // throwOnFailure rethrows if the start value is a failure. The cast then lets null through,
      // so a null element yields false, while a non-null element that is not an IndexedValue
      // throws ClassCastException.
      kotlin.ResultKt.throwOnFailure($result);
      return (IndexedValue)this.element != null;
   }

   public IndexedNonNullPredicate(int arity, kotlin.coroutines.Continuation $completion) {
      super(arity, $completion);
   }
}
