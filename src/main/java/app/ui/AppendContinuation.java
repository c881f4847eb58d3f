/*
 * Holds the state of a suspended FetchWorker.append call. invokeSuspend stores the resumed value,
 * flags the state word and calls append again with itself as the continuation.
 */
package app.ui;

public final class AppendContinuation extends dr.c_2 {
   public Ns.a_2 flow;
   public int index;
   public Es.l0_2 config;
   public final FetchWorker owner;
   public int continuationState;
   public Object result;
   public FetchWorker source;

   public AppendContinuation(FetchWorker $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.append(0, null, this);
   }
}
