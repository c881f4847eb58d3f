package app.ui.files;

public abstract class FindFilesButtonComposables {
   public static final androidx.compose.runtime.internal.ComposableLambda findFilesButtonContent;

   static {
      FindFilesButtonContent content = FindFilesButtonContent.INSTANCE;
      // Wraps the content lambda under a fixed key; false is passed as the flag.
      findFilesButtonContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2085146422, false, content);
   }
}
