/*
 * Saved state for a suspended DataStoreUploader.upload call. Resuming stores the value, sets the
 * sign bit of continuationState and calls upload with zero, null and this object.
 */
package app.ui;

import app.upload.DataStoreUploader;

public final class PageContinuation extends dr.c_2 {
   public int continuationState;
   public Object result;
   public final DataStoreUploader owner;
   public DataStoreUploader source;

   public PageContinuation(DataStoreUploader $receiver, dr.c_2 $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.upload(0, null, this);
   }
}
