/*
 * Holds one composableLambdaInstance, built at class load, wrapping ComposableLambda.ONE with a
 * fixed key, untracked.
 */
package app.compose;

public abstract class LambdaCache1 {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda;

    static {
        lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-904240349, false, ComposableLambda.ONE);
    }
}
