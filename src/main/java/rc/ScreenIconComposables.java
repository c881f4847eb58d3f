package rc;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ScreenIconComposables {
    /**
     * Holds the stateless content singleton; false and the number are passed straight to the
     * ComposableLambdaImpl constructor.
     */
    public static final ComposableLambdaImpl ICON = new ComposableLambdaImpl(1848743854, false, ScreenIconContent.INSTANCE);
}
