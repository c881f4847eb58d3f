/*
 * Keeps a flow and a WindowFlags config while ComposerState.emit is suspended. Resuming records
 * the value, sets the sign bit and calls emit again with itself.
 */
package app.ui;

public final class PagerContinuation extends dr.c_2 {
   public Ns.c_2 flow;
   public final ComposerState owner;
   public int continuationState;
   public Object result;
   public ComposerState source;
   public WindowFlags config;

   public PagerContinuation(ComposerState $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.emit(this);
   }
}
