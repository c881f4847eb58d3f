/*
 * Holds the composable lambda wrapping ScreenComposable.INSTANCE, created untracked under a fixed
 * key.
 */
package app.theme;

public abstract class ScreenComposables {

    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1388038295, false, ScreenComposable.INSTANCE);
}
