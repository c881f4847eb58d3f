/*
 * Stores a saved lock, the last result and a label for a suspended
 * PlatformImageDecoder.decodeSuspend call, and calls it again with itself when resumed.
 */
package image.decode;

public final class ImageDecodeContinuation extends dr.c_2 {
   public final PlatformImageDecoder decoder;
   public Ns.i_2 savedLock;
   public Object result;
   public int label;

   public ImageDecodeContinuation(PlatformImageDecoder decoder, dr.c_2 completion) {
      super(completion);
      this.decoder = decoder;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.decoder.decodeSuspend(this);
   }
}
