/*
 * A LoadResult subtype with no fields whose toString is the fixed text LoadResult.Invalid.
 */
package app.ui;

public final class InvalidLoadResult extends LoadResult {
   @Override
   public final String toString() {
      return "LoadResult.Invalid";
   }
}
