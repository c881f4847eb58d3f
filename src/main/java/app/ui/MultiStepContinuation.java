/*
 * Holds ten untyped locals and a flow for a suspended ComposerState step call. It is re-entered
 * through the static step$suspendImpl with this object.
 */
package app.ui;

public final class MultiStepContinuation extends dr.c_2 {
   public Object second;
   public Object seventh;
   public Object fourth;
   public Object third;
   public Object fifth;
   public Object sixth;
   public Object eighth;
   public Object first;
   public final ComposerState owner;
   public int continuationState;
   public Object result;
   public Object ninth;
   public Object tenth;
   public Ns.c_2 flow;

   public MultiStepContinuation(ComposerState $receiver, br.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // ORing in the sign bit keeps the low bits, so a state of 1 becomes -2147483647.
      this.continuationState |= Integer.MIN_VALUE;
      return ComposerState.step$suspendImpl(this.owner, null, null, this);
   }
}
