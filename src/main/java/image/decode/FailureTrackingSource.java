/*
 * Wraps a delegate and records the latest exception thrown by x before throwing it on.
 */
package image.decode;

import tt.M_2;

public final class FailureTrackingSource extends tt.r_2 {
   public Exception failure;

   @Override
   public final long x(tt.i_2 sink, long byteCount) {
      try {
         // On success the parent's return value passes through unchanged.
         byteCount = super.x(sink, byteCount);
         return byteCount;
      } catch (Exception e) {
         // remember the failure before passing it on
         this.failure = e;
         throw e;
      }
   }

   public FailureTrackingSource(M_2 delegate) {
      super(delegate);
   }
}
