/*
 * Keeps a flow across a suspended CardScope.loadState call. On resume it stores the value, sets
 * the state's sign bit and calls loadState with itself.
 */
package app.ui;

public final class LoadStateContinuation extends dr.c_2 {
   public Ns.c_2 flow;
   public int continuationState;
   public Object result;
   public CardScope source;
   public final CardScope owner;

   public LoadStateContinuation(CardScope $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.loadState(this);
   }
}
