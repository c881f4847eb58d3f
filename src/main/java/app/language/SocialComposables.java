package app.language;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Wraps each profile section in a ComposableLambda with its own key. Keys must be unique and
 * stable, or the composer cannot match the sections across recompositions.
 */
public abstract class SocialComposables {
    public static final ComposableLambda composable0 = ComposableLambdaKt.composableLambdaInstance(1391850192, false, ProfileComposables.Section0);
    public static final ComposableLambda composable1 = ComposableLambdaKt.composableLambdaInstance(1352879562, false, ProfileComposables.Section1);
    public static final ComposableLambda composable2 = ComposableLambdaKt.composableLambdaInstance(2025499308, false, ProfileComposables.Section2);
    public static final ComposableLambda composable3 = ComposableLambdaKt.composableLambdaInstance(-1137107947, false, ProfileComposables.Section3);
    public static final ComposableLambda composable4 = ComposableLambdaKt.composableLambdaInstance(-345120175, false, ProfileComposables.Section4);
    public static final ComposableLambda composable5 = ComposableLambdaKt.composableLambdaInstance(1855958950, false, ProfileComposables.Section5);
    public static final ComposableLambda composable6 = ComposableLambdaKt.composableLambdaInstance(-306121920, false, ProfileComposables.Section6);
    public static final ComposableLambda composable7 = ComposableLambdaKt.composableLambdaInstance(-113190719, false, ProfileComposables.Section7);
}
