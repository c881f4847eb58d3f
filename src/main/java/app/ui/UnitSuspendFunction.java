package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that ignores its argument and completes with Unit.
 */
public final class UnitSuspendFunction extends dr.i_2 implements Function2 {
   @Override
   public final br.c_2 create(Object value, br.c_2 $completion) {
      return new UnitSuspendFunction(2, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A fresh instance per call keeps invocations independent.
      return ((UnitSuspendFunction)this.create(p1, (br.c_2)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
      // Rethrows a failed resume result before returning.
      rh.l.N($result);
      return Unit.INSTANCE;
   }

   public UnitSuspendFunction(int arity, br.c_2 $completion) {
      super(arity, $completion);
   }
}
