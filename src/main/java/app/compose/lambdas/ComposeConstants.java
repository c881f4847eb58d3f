package app.compose.lambdas;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds the composable lambdas built once when this class is first loaded.
 */
public abstract class ComposeConstants {
    public static final ComposableLambdaImpl DefaultTextStyle;

    static {
        // The third argument is the key the lambda is registered under; changing it changes its
        // identity.
        DefaultTextStyle = new ComposableLambdaImpl(603276925, false, ContentLambda.defaultContent);
        new ComposableLambdaImpl(1804138933, false, ContentLambda.alternateContent);
    }
}
