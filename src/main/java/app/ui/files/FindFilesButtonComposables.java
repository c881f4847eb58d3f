/*
 * Builds a b1.e_2 once, at class load, wrapping the FindFilesButtonContent singleton for reuse.
 */
package app.ui.files;

public abstract class FindFilesButtonComposables {
   public static final b1.e_2 findFilesButtonContent;

   static {
      FindFilesButtonContent content = FindFilesButtonContent.INSTANCE;
      findFilesButtonContent = new b1.e_2(content, false, -2085146422);
   }
}
