/*
 * Wraps the shared retry screen body once, at class load, in a static ComposableLambda so every
 * use shares it.
 */
package app.navigation.retry;

import compose.internal.ComposableLambda;

public abstract class RetryScreenComposables {
    public static final ComposableLambda retryScreenComposable;

    static {
        RetryScreenComposable retryScreenComposable2 = RetryScreenComposable.instance;
        ComposableLambda lambda = new ComposableLambda(retryScreenComposable2, false, 1669179052);
        retryScreenComposable = lambda;
    }
}
