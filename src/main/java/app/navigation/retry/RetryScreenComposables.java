package app.navigation.retry;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds the single composable lambda for the retry route, built once in the static initializer.
 */
public abstract class RetryScreenComposables {
    public static final ComposableLambda retryScreenComposable;

    static {
        RetryScreenComposable retryScreenComposable2 = RetryScreenComposable.instance;
        // The key is passed as given; changing it changes the lambda's identity for the composer.
        ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1669179052, false, retryScreenComposable2);
        retryScreenComposable = lambda;
    }
}
