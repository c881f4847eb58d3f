/*
 * Holds the state of a suspended FetchWorker.run call, keeping a flow and a config. Resuming
 * stores the value, sets the state's sign bit and calls run with itself.
 */
package app.ui;

public final class FetchContinuation extends dr.c_2 {
   public int continuationState;
   public Object result;
   public Ns.c_2 flow;
   public FetchWorker source;
   public Es.l0_2 config;
   public final FetchWorker owner;

   public FetchContinuation(FetchWorker $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
