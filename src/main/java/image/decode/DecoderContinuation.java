/*
 * Keeps a saved lock, the last result and a label for a suspended ClosingDecoder.decodeSuspend
 * call, and calls it again with itself when resumed.
 */
package image.decode;

public final class DecoderContinuation extends dr.c_2 {
   public final ClosingDecoder decoder;
   public Ns.e_2 savedLock;
   public Object result;
   public int label;

   public DecoderContinuation(ClosingDecoder decoder, dr.c_2 completion) {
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
