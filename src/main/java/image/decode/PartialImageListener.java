package image.decode;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
   // keep the partially decoded image instead of failing
   @Override
   public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
      // Applies to every DecodeException, whatever its cause.
      return true;
   }
}
