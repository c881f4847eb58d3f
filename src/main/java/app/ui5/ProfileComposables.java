/*
 * Wraps the LogoIconContent singleton in one ComposableLambda that is created once at class load
 * and shared.
 */
package app.ui5;

public abstract class ProfileComposables {
   public static final androidx.compose.runtime.internal.ComposableLambda composable;

   static {
      LogoIconContent lambda = LogoIconContent.instance;
      composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-551167336, false, lambda);
   }
}
