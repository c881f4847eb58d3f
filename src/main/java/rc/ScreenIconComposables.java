package rc;

import b1.ComposableLambda;

public abstract class ScreenIconComposables {
    /**
     * Holds the stateless content singleton; false and the number are passed straight to the
     * ComposableLambda constructor.
     */
    public static final ComposableLambda ICON = new ComposableLambda(ScreenIconContent.INSTANCE, false, 1848743854);
}
