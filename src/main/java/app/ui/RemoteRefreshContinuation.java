/*
 * Keeps a RefreshRequest and a coordinator across a suspended refresh. Resuming stores the value,
 * sets the sign bit and calls the static RefreshCoordinator.refresh with the owner and this
 * object.
 */
package app.ui;

public final class RemoteRefreshContinuation extends dr.c_2 {
   public RefreshRequest config;
   public Object result;
   public RefreshCoordinator source;
   public int continuationState;
   public final RefreshCoordinator owner;

   public RemoteRefreshContinuation(RefreshCoordinator $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return RefreshCoordinator.refresh(this.owner, null, this);
   }
}
