/*
 * Wraps one ComposableLambda in a final field, with the same shape as ComposableHolder but as a
 * separate type.
 */
package app.compose2;

public final class ComposableHolderAlt {
    public final androidx.compose.runtime.internal.ComposableLambda composable;

    public ComposableHolderAlt(androidx.compose.runtime.internal.ComposableLambda composableLambda) {
        this.composable = composableLambda;
    }
}
