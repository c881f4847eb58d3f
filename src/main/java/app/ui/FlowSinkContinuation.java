/*
 * Keeps a flow and three untyped slots for a suspended ComposerState.flush call. Resuming writes
 * the value into result2, not result, before setting the sign bit and calling flush.
 */
package app.ui;

public final class FlowSinkContinuation extends dr.c_2 {
   public Ns.c_2 flow;
   public final ComposerState owner;
   public int continuationState;
   public Object result;
   public Object source;
   public Object config;
   public Object result2;

   public FlowSinkContinuation(ComposerState $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result2 = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.flush(this);
   }
}
