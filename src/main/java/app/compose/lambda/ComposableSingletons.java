/*
 * Holds one shared composable lambda, created once when the class initializes, that wraps
 * `SkippableContentLambda`.
 */
package app.compose.lambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl lambda1;

    static {
        SkippableContentLambda skippableContentLambda = SkippableContentLambda.INSTANCE;
        // The integer is the lambda's key and `false` is the second constructor flag. Both are
        // passed through unchanged.
        lambda1 = new ComposableLambdaImpl(1813296895, false, skippableContentLambda);
    }
}
