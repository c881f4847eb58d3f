/*
 * Immutable pair of an enabled flag and a maxSize. DEFAULT is built once and is disabled with
 * maxSize 0.
 */
package image.decode;

public final class DecodeOptions {
   public static final DecodeOptions DEFAULT;
   public final boolean enabled;
   public final int maxSize;

   static {
      DecodeOptions defaults = new DecodeOptions(false, 0);
      DEFAULT = defaults;
   }

   public DecodeOptions(boolean enabled, int maxSize) {
      this.enabled = enabled;
      this.maxSize = maxSize;
   }
}
