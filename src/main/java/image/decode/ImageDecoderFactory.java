/*
 * Offers a PlatformImageDecoder only when the bitmap config is ARGB_8888 or HARDWARE and
 * InfoSheets can build an ImageDecoder.Source. In every other case decode returns null.
 */
package image.decode;

import app.image3.ImageOptionKeys;
import app.image3.RenderOptions;
import app.support2.InfoSheets;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

public final class ImageDecoderFactory implements DecoderFactory {
   public final Ns.i_2 fetcher;

   public ImageDecoderFactory(Ns.i_2 fetcher) {
      this.fetcher = fetcher;
   }

   @Override
   public final Decoder decode(Yc.i_2 result, RenderOptions options) {
      Bitmap.Config config = ImageOptionKeys.getBitmapConfig(options);
      // Any other config, for example RGB_565, goes straight to the null return.
      if (config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.HARDWARE) {
         ImageDecoder.Source source = InfoSheets.toDecoderSource(result.a, options, false);
         // A null source from InfoSheets also ends in null.
         if (source != null) {
            Ns.i_2 fetcher = this.fetcher;
            return new PlatformImageDecoder(source, result.a, options, fetcher);
         }
      }

      return null;
   }
}
