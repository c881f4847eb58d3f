package app.ui;

import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function2;

/**
 * Suspend predicate that is true only when the received element is non-null.
 */
public final class IndexedNonNullPredicate extends dr.i_2 implements Function2 {
   public Object element;

   @Override
   public final br.c_2 create(Object value, br.c_2 $completion) {
      IndexedNonNullPredicate predicate = new IndexedNonNullPredicate(2, $completion);
      predicate.element = value;
      return predicate;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each call builds a fresh instance so the element is not shared between concurrent
      // invocations.
      return ((IndexedNonNullPredicate)this.create(p1, (br.c_2)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result carries a failure, before the element is tested.
      rh.l.N($result);
      // The cast to IndexedValue fails on any other non-null type.
      return (IndexedValue)this.element != null;
   }

   public IndexedNonNullPredicate(int arity, br.c_2 $completion) {
      super(arity, $completion);
   }
}
