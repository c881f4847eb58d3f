/*
 * Holds one composableLambdaInstance, created at class load, that wraps PreviewContent.INSTANCE
 * with a fixed key, untracked.
 */
package app.navigation.bottomsheet;

public abstract class PreviewLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda PREVIEW_LAMBDA;

    static {
        PREVIEW_LAMBDA = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1107744535, false, PreviewContent.INSTANCE);
    }
}
