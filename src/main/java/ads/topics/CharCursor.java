/*
 * Holds a char array with a position and a start-to-end window; remaining gives end minus start
 * for every kind, and toString always returns an empty string.
 */
package ads.topics;

public final class CharCursor {
   public final int kind;

   public char[] chars;
   public int pos;
   public int start;
   public int end;

   public CharCursor(int kind) {
      this.kind = kind;
   }

   public final int remaining() {
      switch(this.kind) {
      case 0:
         return this.end - this.start;
      default:
         return this.end - this.start;
      }
   }

   public final String toString() {
      switch(this.kind) {
      case 0:
         return "";
      default:
         return "";
      }
   }
}
