package app.ui5;

public abstract class ProfileComposables {
   public static final b1.e_2 composable;

   static {
      LogoIconContent lambda = LogoIconContent.instance;
      // Built once when the class loads, so every caller shares this same wrapper.
      composable = new b1.e_2(lambda, false, -551167336);
   }
}
