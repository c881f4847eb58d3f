/*
 * Builds one shared static value from DisplayContent.INSTANCE when the class is first loaded.
 */
package app.feature;

public abstract class EditMode {
   public static final b1.e_2 content;

   static {
      DisplayContent displayContent = DisplayContent.INSTANCE;
      content = new b1.e_2(displayContent, false, 1893042227);
   }
}
