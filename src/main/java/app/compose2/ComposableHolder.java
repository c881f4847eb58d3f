/*
 * Wraps one ComposableLambda in a final field so it can be passed around as a single object.
 */
package app.compose2;

public final class ComposableHolder {
    public final androidx.compose.runtime.internal.ComposableLambda composable;

    public ComposableHolder(androidx.compose.runtime.internal.ComposableLambda composableLambda) {
        this.composable = composableLambda;
    }
}
