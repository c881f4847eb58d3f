package app.ui.authflow;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds the AuthComposable wrapped as a composable entry, created once.
 */
public abstract class AuthComposables {
    public static final ComposableLambda authComposable;

    static {
        AuthComposable authComposable2 = AuthComposable.instance;
        authComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1193984489, false, authComposable2);
    }
}
