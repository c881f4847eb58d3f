package app.ui;

public abstract class SwitchMapHolder {
   /**
    * Indexed by ordinal; a zero entry means that constant was not mapped.
    */
   public static final int[] $SwitchMap$app$ui$ChatViewState;

   // Maps ChatViewState ordinals to the case labels used by switches over it.
   static {
      int[] caseLabels = new int[ChatViewState.values().length];
      try {
         // Each write is guarded so a missing enum constant leaves a zero instead of failing class
         // initialization.
         caseLabels[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         caseLabels[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         caseLabels[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$app$ui$ChatViewState = caseLabels;
   }
}
