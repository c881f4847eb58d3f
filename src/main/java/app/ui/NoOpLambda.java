/*
 * A three-argument callable shared by five variants chosen by caseIndex. invoke casts its
 * arguments, which throws on a wrong type, builds a fresh instance with the same index and runs
 * invokeSuspend with Unit. That body does no further work and yields Unit for variants 0 to 3 and
 * Boolean.FALSE for any other index.
 */
package app.ui;

import kotlin.Unit;

public final class NoOpLambda extends dr.i_2 implements mr.n_2 {
   public final int caseIndex;

   /**
    * The arguments are only cast and unpacked, never stored, so each new instance carries just the
    * completion and the index.
    */
   @Override
   public final Object invoke(Object first, Object second, Object third) {
      br.c_2 completion;
      switch(this.caseIndex) {
      case 0:
         Hs.j_2 collector = (Hs.j_2)first;
         Throwable cause = (Throwable)second;
         completion = (br.c_2)third;
         return new NoOpLambda(3, completion, 0).invokeSuspend(Unit.INSTANCE);
      case 1:
         Es.E_2 scope = (Es.E_2)first;
         long offset = ((l1.c_2)second).a;
         completion = (br.c_2)third;
         return new NoOpLambda(3, completion, 1).invokeSuspend(Unit.INSTANCE);
      case 2:
         // The float is read and discarded, but a second argument that is not a Number still
         // throws ClassCastException.
         Es.E_2 floatScope = (Es.E_2)first;
         ((Number)second).floatValue();
         completion = (br.c_2)third;
         return new NoOpLambda(3, completion, 2).invokeSuspend(Unit.INSTANCE);
      case 3:
         r0.z0_2 receiver = (r0.z0_2)first;
         long position = ((l1.c_2)second).a;
         completion = (br.c_2)third;
         return new NoOpLambda(3, completion, 3).invokeSuspend(Unit.INSTANCE);
      default:
         ((Number)first).intValue();
         Throwable error = (Throwable)second;
         completion = (br.c_2)third;
         // The default branch ignores what invokeSuspend returns and answers FALSE itself, which
         // matches what invokeSuspend gives for this index.
         new NoOpLambda(3, completion, 4).invokeSuspend(Unit.INSTANCE);
         return Boolean.FALSE;
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch(this.caseIndex) {
      case 0: {
         cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
         rh.l.N($result);
         return Unit.INSTANCE;
      }
      case 1: {
         cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
         rh.l.N($result);
         return Unit.INSTANCE;
      }
      case 2: {
         cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
         rh.l.N($result);
         return Unit.INSTANCE;
      }
      case 3: {
         cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
         rh.l.N($result);
         return Unit.INSTANCE;
      }
      default: {
         cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
         rh.l.N($result);
         return Boolean.FALSE;
      }
      }
   }

   public NoOpLambda(int arity, br.c_2 completion, int caseIndex) {
      super(arity, completion);
      this.caseIndex = caseIndex;
   }
}
