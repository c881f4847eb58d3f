package app.changegroupname;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlaceholderHolderAlt {
    /**
     * Reuses UserSessionRoute as its content under its own stable key.
     */
    public static final ComposableLambda composable = new ComposableLambdaImpl(-1490778458, false, UserSessionRoute.INSTANCE);
}
