package app.feature;

public abstract class EditMode {
   public static final androidx.compose.runtime.internal.ComposableLambda content;

   static {
      DisplayContent displayContent = DisplayContent.instance;
      // Built once when the class loads, so all users share this content wrapper.
      content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1893042227, false, displayContent);
   }
}
