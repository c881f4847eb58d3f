package app.language;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the composable lambda registered for the login destination.
 */
public abstract class NavGraphComposables {
    /**
     * The key passed here identifies this lambda to the composer and must stay unchanged.
     */
    public static final ComposableLambda loginComposable = ComposableLambdaKt.composableLambdaInstance(1774308492, false, UserSessionComposable.INSTANCE);
}
