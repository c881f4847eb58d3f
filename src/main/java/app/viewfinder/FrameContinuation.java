/*
 * Resumable state for a suspended DefaultStorage.handleFrame call. On resumption it stores the
 * result, sets the sign bit of label, and calls handleFrame again with itself as the continuation.
 */
package app.viewfinder;

import coroutine.internal.ContinuationImpl;

import surface.SurfaceFrame;

public final class FrameContinuation extends ContinuationImpl {
   public SurfaceFrame frame;
   public int label;
   public Object result;
   public final DefaultStorage storage;

   public FrameContinuation(DefaultStorage storage, ContinuationImpl completion) {
      super(completion);
      this.storage = storage;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.storage.handleFrame(null, this);
   }
}
