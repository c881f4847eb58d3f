/*
 * Builds one ComposableLambda when the class loads, wrapping the DorreRelComposable singleton
 * under a fixed key.
 */
package app.dorrerel;

import lambdas.ComposableLambda;

public abstract class DorreRelNavGraph {
    public static final ComposableLambda COMPOSABLE;
    static {
        DorreRelComposable content = DorreRelComposable.INSTANCE;
        final ComposableLambda composableLambda = new ComposableLambda(content, false, -1573752700);
        COMPOSABLE = composableLambda;
    }
}
