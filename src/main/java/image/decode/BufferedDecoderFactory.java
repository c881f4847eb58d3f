/*
 * Creates a new ClosingDecoder for every request from the result's a field, the render options,
 * the stored fetcher and the sink. It never returns null.
 */
package image.decode;

import app.image3.RenderOptions;

public final class BufferedDecoderFactory implements DecoderFactory {
   public final Ns.i_2 fetcher;
   public final DefaultSink options;

   public BufferedDecoderFactory(Ns.i_2 fetcher, DefaultSink options) {
      this.fetcher = fetcher;
      this.options = options;
   }

   @Override
   public final Decoder decode(Yc.i_2 result, RenderOptions renderOptions) {
      return new ClosingDecoder(result.a, renderOptions, this.fetcher, this.options);
   }
}
