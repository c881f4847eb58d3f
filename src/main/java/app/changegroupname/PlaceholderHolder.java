package app.changegroupname;

import composable.ComposableLambda;

public abstract class PlaceholderHolder {
    /**
     * Stable key so the composer treats this lambda as the same group every time.
     */
    public static final ComposableLambda composable = new ComposableLambda(PlaceholderContent.INSTANCE, false, 220900516);
}
