package app.dorrerel;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DorreRelNavGraph {
    public static final ComposableLambdaImpl COMPOSABLE;
    static {
        DorreRelComposable content = DorreRelComposable.INSTANCE;
        // Wraps the shared content as a composable lambda under a fixed key; false means it is not
        // tracked for recomposition.
        final ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(-1573752700, false, content);
        COMPOSABLE = composableLambda;
    }
}
