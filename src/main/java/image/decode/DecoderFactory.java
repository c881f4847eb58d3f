/*
 * Maps a result and render options to a Decoder for that input.
 */
package image.decode;

import app.image3.RenderOptions;

public interface DecoderFactory {
   Decoder decode(Yc.i_2 result, RenderOptions options);
}
