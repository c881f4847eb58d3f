/*
 * A ProfileSheets value that holds the given ByteBuffer reference without copying it.
 */
package image.decode;

import app.analytics4.ProfileSheets;

import java.nio.ByteBuffer;

public final class BufferMetadata extends ProfileSheets {
   public final ByteBuffer buffer;

   public BufferMetadata(ByteBuffer buffer) {
      this.buffer = buffer;
   }
}
